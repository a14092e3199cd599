package sun.nio.ch;

import com.alibaba.edas.nio.proxy.InetAddressHelper;

import java.io.IOException;
import java.net.SocketAddress;
import java.nio.channels.spi.SelectorProvider;

/**
 * The socket channel that the woven SelectorProviderImpl opens: connects to the address that
 * InetAddressHelper maps the given one to.
 */
public class EdasProxySocketChannelImpl extends SocketChannelImpl {

    public EdasProxySocketChannelImpl() throws IOException {
        this(SelectorProvider.provider());
    }

    public EdasProxySocketChannelImpl(SelectorProvider provider) throws IOException {
        super(provider);
    }

    @Override
    public boolean connect(SocketAddress remote) throws IOException {
        return super.connect(InetAddressHelper.transform(remote));
    }
}

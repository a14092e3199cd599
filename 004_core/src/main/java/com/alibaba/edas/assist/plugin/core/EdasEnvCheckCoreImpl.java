/*
 * Checks at startup that the host name in Constants.CAI_ADDRESS resolves, and fails with a
 * PandoraException when it does not. On failure it also prints a bilingual hint about the hosts
 * configuration to standard error twice, from a single-thread scheduler, so the hint still appears
 * after the caller has received the exception.
 */
package com.alibaba.edas.assist.plugin.core;

import com.alibaba.edas.assist.plugin.utils.ConsoleUtils;
import com.alibaba.edas.assist.plugin.utils.Constants;
import com.taobao.pandora.common.exception.PandoraException;

import java.net.InetAddress;
import java.util.Date;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class EdasEnvCheckCoreImpl  implements EdasEnvCheckCore{


    /**
     * <p>Discription: 检查是否可以解析 Constants.CAI_ADDRESS </p>
     * @throws PandoraException
     */
    @Override
    public void checkCaiAddress() throws PandoraException{
        try {
            InetAddress.getByName(Constants.CAI_ADDRESS);

        } catch (Exception e) {

            // Counts hint runs. The first run prints at 1 second and the second at 6 seconds.
            // After the second run the count is 2, so the executor shuts down and no further hints
            // appear.
            final AtomicInteger count  = new AtomicInteger(0);
            final ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor();
            service.scheduleWithFixedDelay(new Runnable() {
                public void run() {
                    tipMsg();
                    count.incrementAndGet();
                    if(count.get() >1){
                        service.shutdownNow();
                    }
                }

            }, 1, 5, TimeUnit.SECONDS);
            // Thrown at once, before any hint prints, with the failed lookup kept as the cause.
            throw new PandoraException(e);
        }

    }

    private void tipMsg(){

        String[] msgs = new String[]{
                 new Date().toString() ,
                "<" + Constants.CAI_ADDRESS + "> can't access, please confirm if the host configuration is correct" ,
                "host format:\r\n\t\tconfiguration ip " + Constants.CAI_ADDRESS + "\r\n",
                 "<" + Constants.CAI_ADDRESS + "> 无法访问，请确认host是否配置正确" ,
                "host配置格式:\r\n\t\t你的配置中心IP地址 " + Constants.CAI_ADDRESS
        };
        System.err.println(ConsoleUtils.printFormatMsg(msgs));
    }


    public static void main(String[] args) throws Exception {
        EdasEnvCheckCoreImpl sCheckCoreImpl = new EdasEnvCheckCoreImpl();
        sCheckCoreImpl.checkCaiAddress();
    }
}

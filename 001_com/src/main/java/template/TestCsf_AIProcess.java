/*
 * Runs two service calls in order as a process instance: it fetches the itemService and
 * testService beans through BeanFactoryTest, calls getItemById with 1 and then 2, and stores the
 * results in $bpmContext under task_3 and task_4. The one-map execute takes the three parameter
 * maps out of the engine's map, converting each with VMDataType, and passes them to the three-map
 * execute. That method delegates to executeInner and returns its map, which is built from a tree
 * node nothing fills in, so the service results reach callers through $bpmContext.
 */
package template;

import com.ai.comframe.csf.container.CsfTreeNode;
import com.ai.comframe.vm.common.VMDataType;
import com.ai.comframe.vm.processflow.ProcessInstance;
import com.alibaba.edas.carshop.itemcenter.BeanFactoryTest;
import com.alibaba.edas.carshop.itemcenter.ItemService;
import com.alibaba.edas.carshop.itemcenter.TestService;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TestCsf_AIProcess implements ProcessInstance {
    private static transient Log logger = LogFactory.getLog(TestCsf_AIProcess.class);
    ItemService itemService;
    
    protected Map executeInner(Map $sysParams, Map $busiParams, Map $bpmContext) throws Exception{
        String _TASK_JUGE_RESULT = "";
    	Map $returnv = null;
        // One input node serves both steps and is cleared before each, so each request map starts
        // from an empty node.
        CsfTreeNode $inTreeNode = new CsfTreeNode();
    	CsfTreeNode $processReturnTreeNode = new CsfTreeNode();
        //当前节点服务参数
        $inTreeNode.clear();
        // The request map is only logged; the service call below takes a literal id.
        Map request8a95a60959b0cb8a0159b0cb8afd0 = (Map)$inTreeNode.toBaseStructure();
        if(logger.isDebugEnabled()){
            logger.debug(new StringBuilder("sequence:").append("8a95a60959b0cb8a0159b0cb8afd0").append(",request is :").append(request8a95a60959b0cb8a0159b0cb8afd0).toString());
        }
        // Spring's getBean throws for an unknown id instead of returning null, and a bean of
        // another type fails this cast.
        ItemService itemService =  (ItemService)BeanFactoryTest.getBean("itemService");
        if(itemService==null){
            throw new Exception("get proxy object error, serviceCode is:cust_IQueryEnterpriseCSV_queryEnterpriseByGroupNameForCheck");
        }
        Object rtn8a95a60959b0cb8a0159b0cb8afd0=itemService.getItemById(1);

        if(logger.isDebugEnabled()){
                logger.debug(new StringBuilder("sequence:").append("8a95a60959b0cb8a0159b0cb8afd0").append(",reponse is :").append(rtn8a95a60959b0cb8a0159b0cb8afd0).toString());
        }
        // $bpmContext must not be null here; execute(Map) passes null when its key is absent, and
        // this put would then throw NullPointerException.
        $bpmContext.put("task_3",rtn8a95a60959b0cb8a0159b0cb8afd0);
        //当前节点服务参数
        $inTreeNode.clear();
        Map request8a95a60959b0cb8a0159b0cb8afd1 = (Map)$inTreeNode.toBaseStructure();
        if(logger.isDebugEnabled()){
            logger.debug(new StringBuilder("sequence:").append("8a95a60959b0cb8a0159b0cb8afd1").append(",request is :").append(request8a95a60959b0cb8a0159b0cb8afd1).toString());
        }
        TestService testService =  (TestService)BeanFactoryTest.getBean("testService");
        if(testService==null){
            throw new Exception("get proxy object error, serviceCode is:cust_IQueryEnterpriseCSV_queryEnterpriseByGroupNameForCheck");
        }
        // Step two runs only after step one has finished, because any exception above leaves
        // executeInner first.
        Object rtn8a95a60959b0cb8a0159b0cb8afd1=testService.getItemById(2);

        if(logger.isDebugEnabled()){
                logger.debug(new StringBuilder("sequence:").append("8a95a60959b0cb8a0159b0cb8afd1").append(",reponse is :").append(rtn8a95a60959b0cb8a0159b0cb8afd1).toString());
        }
        $bpmContext.put("task_4",rtn8a95a60959b0cb8a0159b0cb8afd1);
        $returnv = (Map)$processReturnTreeNode.toBaseStructure();
        return $returnv;
    }
    public Map execute(Map $sysParams, Map $busiParams, Map $bpmContext) throws Exception {
        Map $inParameter = new HashMap();
    	Map $returnParameter = new HashMap();
        Map realReturn = null;
        $inParameter.put("$sysParams", $sysParams);
        $inParameter.put("$busiParams",$busiParams);
        $inParameter.put("$bpmContext",$bpmContext);
        try{
            
    		realReturn = executeInner($sysParams, $busiParams, $bpmContext);
            $returnParameter.put("$returnv",realReturn);
            return realReturn;
    	}catch(Exception _e){

            // Every Exception, checked or not, is rethrown unchanged; only other Throwables such
            // as Errors reach the next catch and get wrapped in RuntimeException.
            throw _e;
    	}catch(Throwable _e){
            if(_e instanceof RuntimeException){
                throw (RuntimeException)_e;
            }else{

                throw new RuntimeException(_e);
            }
    	}
    }      
    public Map execute(Map $vmParameters) throws Exception {        
        // A missing or null entry becomes a null map without conversion.
        Map $sysParams  = $vmParameters.get("$sysParams")==null?null:(Map)(VMDataType.transfer($vmParameters.get("$sysParams"),Map.class));
        Map $busiParams = $vmParameters.get("$busiParams")==null?null:(Map)(VMDataType.transfer($vmParameters.get("$busiParams"),Map.class));
        Map $bpmContext = $vmParameters.get("$bpmContext")==null?null:(Map)(VMDataType.transfer($vmParameters.get("$bpmContext"),Map.class));
        Map realReturn = execute($sysParams, $busiParams, $bpmContext);
        // The engine's own map is returned with the result added under $returnv.
        $vmParameters.put("$returnv",realReturn);
        return $vmParameters;
    }      
}

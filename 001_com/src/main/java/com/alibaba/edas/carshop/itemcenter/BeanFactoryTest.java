/*
 * Keeps the Spring bean factory in a static field when the container calls setBeanFactory, so code
 * without injection can fetch beans by id through the static getBean.
 */
package com.alibaba.edas.carshop.itemcenter;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;
import org.springframework.stereotype.Service;

@Service("beanFactoryTest")
public class BeanFactoryTest implements  BeanFactoryAware {
    public static BeanFactory beanFactory;
    @Override
    public  void  setBeanFactory(BeanFactory beanFactory)throws BeansException{
        BeanFactoryTest.beanFactory=beanFactory;
    }
    public static Object getBean(String sBeanid){
        // Until Spring has created this bean and called setBeanFactory, the field is null and this
        // call throws NullPointerException.
        return beanFactory.getBean(sBeanid);
    }

}

/*
 * An AspectJ around advice that throttles repeated clicks on methods annotated with SingleClick.
 * The pointcut matches the execution of those methods. aroundJoinPoint runs the method only when
 * it has a View argument and XClickUtil.isFastDoubleClick does not flag the call as a repeat for
 * that view within the annotation's value.
 */
package com.priberex.app.tms.android.utils;

import android.view.View;

import com.priberex.app.tms.android.interfaceUtil.SingleClick;

import java.lang.reflect.Method;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

@Aspect
public class SingleClickAspect {
    /**
     * 定义切点，标记切点为所有被@SingleClick注解的方法
     */
    @Pointcut("execution(@com.priberex.app.tms.android.interfaceUtil.SingleClick * *(..))")//方法切入点
    public void methodAnnotated() {
    }
    /**
     * 在切点处环绕运行，用在点击事件上进行切入，
     * 需要判断控件，并且限制重复点击时间
     */




        private static final long DEFAULT_TIME_INTERVAL = 5000; // 5秒



        @Around("methodAnnotated()")//在连接点进行方法替换
        public void aroundJoinPoint(ProceedingJoinPoint joinPoint) throws Throwable {

            //通过该连接点获取含有的View
            View targetView = null;
            Object[] args = joinPoint.getArgs();
            for (Object arg : args) {
                if (arg instanceof View) {
                    targetView = (View) arg;
                    break; // 如果有多个VIew参数，只处理参数列表中的第一个
                }

            }
            // Without a View argument the advice returns before proceed, so the annotated method
            // body does not run.
            if (targetView == null) {
                return;//没有view的点击事件不进行处理
            }

                //获取该view上所含有的单击注解
                MethodSignature signature = (MethodSignature) joinPoint.getSignature();
                Method method = signature.getMethod();
                if (!method.isAnnotationPresent(SingleClick.class)) return;//没有注解不进行处理

                //在注解指定的间隔内重复点击则不进行点击事件
                if (XClickUtil.isFastDoubleClick(targetView, method.getAnnotation(SingleClick.class).value())) {
                    return;
                }


                //执行原方法
                joinPoint.proceed();


        }


    }

/*
 * ARouter autowiring service that, for an object, loads the generated class named after each class
 * in its hierarchy plus "$$ARouter$$Autowired", creates it and calls inject, then moves up to the
 * superclass. Found injectors stay in an LRU cache of 50, and names whose lookup fails go into a
 * black list, so neither is looked up by reflection again. init must run before autowire, since
 * both collections are created there.
 */
package app.router;

import android.content.Context;
import android.util.LruCache;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.AutowiredService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import java.util.ArrayList;

@Route(path = "/arouter/service/autowired")
public final class ArouterAutowiredService implements AutowiredService {

  public LruCache<String, ISyringe> syringeCache;//避免重复查找
  //没有找到对应类和包含无法找到
  public ArrayList<String> blackList;

  @Override
  public void init(Context context) {
    syringeCache = new LruCache<>(50);
    blackList = new ArrayList<>();
  }

  /**
   * 为目标对象执行注入
   */
  @Override
  public void autowire(Object instance) {
    doInject(instance, null);
  }

  /**
   * 绑定循环体，逐级向父类注入
   *
   * @param parent 要注入的Class，为空时使用对象自身的Class
   */
  public void doInject(Object instance, Class<?> parent) {
    String className = null != parent ? parent.getName() : instance.getClass().getName();

    ISyringe syringe = null;
    try {
      if (!blackList.contains(className)) {
        syringe = syringeCache.get(className);
        if (null == syringe) {
          Class<?> injectClass = Class.forName(className + "$$ARouter$$Autowired");
          syringe = (ISyringe) injectClass.getConstructor().newInstance();
        }
        syringeCache.put(className, syringe);
      }
    } catch (Exception e) {
      blackList.add(className);
      syringe = null;
    }

    //注入
    if (null != syringe) syringe.inject(instance);

    Class<?> superClazz = null != parent ? parent.getSuperclass() : instance.getClass().getSuperclass();
    // Recursion stops at a null superclass or at a name starting with android, so a class
    // extending android.app.Activity is injected but Activity is not.
    if (null != superClazz && !superClazz.getName().startsWith("android")) {
      doInject(instance, superClazz);
    }
  }

}

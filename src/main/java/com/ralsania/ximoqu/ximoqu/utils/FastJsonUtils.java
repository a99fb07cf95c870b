package com.ralsania.ximoqu.ximoqu.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.util.List;
import java.util.Map;

public class FastJsonUtils {

  /**
   * 默认fastjson框架转换为空转换
   */
  private static final SerializerFeature[] features = {SerializerFeature.WriteMapNullValue,// 输出空置字段
    SerializerFeature.WriteNullListAsEmpty,// list字段如果为null，输出为[]，而不是null
    SerializerFeature.WriteNullNumberAsZero,// 数值字段如果为null，输出为0，而不是null
    SerializerFeature.WriteNullBooleanAsFalse,// Boolean字段如果为null，输出为false，而不是null
    SerializerFeature.WriteNullStringAsEmpty// 字符类型字段如果为null，输出为""，而不是null
  };

  /**
   * json字符串转换为object
   *
   * @param jsonString
   * @return
   */
  public static Object toBean(String jsonString) {
    return JSON.parse(jsonString);
  }

  /**
   * json字符串转换为T
   *
   * @param jsonString
   * @param cls
   * @return
   */
  public static <T> T toBean(String jsonString, Class<T> cls) {
    return JSON.parseObject(jsonString, cls);
  }

  /**
   * String转换为object数组
   *
   * @param jsonString
   * @return
   */
  public static <T> Object[] toArray(String jsonString) {
    return toArray(jsonString, null);
  }

  /**
   * String转换为T数组
   *
   * @param jsonString
   * @param cls
   * @return
   */
  public static <T> Object[] toArray(String jsonString, Class<T> cls) {
    return JSON.parseArray(jsonString, cls).toArray();
  }

  /**
   * String转换为T的List
   *
   * @param jsonString
   * @param cls
   * @return
   */
  public static <T> List<T> toList(String jsonString, Class<T> cls) {
    return JSON.parseArray(jsonString, cls);
  }

  /**
   * 字符串转换为JSON对象
   *
   * @param str
   * @return
   */
  public static Object textToJson(String str) {
    Object objectJson = JSON.parse(str);
    return objectJson;
  }

  /**
   * 将字符串数据映射入Map集合
   *
   * @param str
   * @return
   */
  public static Map stringToCollect(String str) {
    return JSONObject.parseObject(str);
  }

  /**
   * 将map集合转换为String字符串
   *
   * @param map
   * @return
   */
  public static String collectToString(Map map) {
    return JSONObject.toJSONString(map);
  }
}

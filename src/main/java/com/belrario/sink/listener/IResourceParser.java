package com.belrario.sink.listener;

/**
 * 资源解析器
 */
public interface IResourceParser {

}

package com.lc.stl.http;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Type;

/**
 * Describes one endpoint: its host, name, channels, method, protocol, parameters, request building
 * and result parsing.
 */
public interface IApi {

    /**
     * 获取host，可为空
     *
     * @return host
     */
    @Nullable
    IHost getHost();

    /**
     * 获取api的名称 用于拼接api路径和日志标拼
     * 分两层 eg：user/login
     *
     * @return 名称 eg：user/login
     */
    @NonNull
    String getApiName();

    /**
     * Channels this api may be sent on, taken from RequestChannel values.
     */
    @RequestChannel
    int[] getSupportChannels();

    /**
     * 返回请求方法 目前支持post和get
     *
     * @return post or get
     */
    @RequestMethod
    int getRequestMethod();

    /**
     * One of the RequestProtocol values.
     */
    @RequestProtocol
    int getRequestProtocol();

    /**
     * 返回参数的容器类型
     *
     * @return form json
     * @see ContentType
     */
    @ContentType
    String getContentType();

    /**
     * 返回请求参数的类型
     *
     * @return 类型
     * @see ParamType
     */
    @ParamType
    int getParamType();

    /**
     * Type handed to the result parsing for this api.
     */
    Type getResultType();

    /**
     * 定义参数生成接口
     *
     * @return 参数生成接口
     */
    IParamBuilder getParamBuilder();

    /**
     * 定义请求建造接口
     *
     * @return 请求建造接口
     */
    IRequestBuilder getRequestBuilder();

    /**
     * 返回结果解析器
     *
     * @return 结果解析器
     * @see IResultParse
     */
    IResultParse getResultParser();

    /**
     * 是否启用缓存
     *
     * @return 开启缓存
     */
    boolean enableCache();

    /**
     * 是否需要进行 code 过滤
     *
     * @return bool，是否
     */
    boolean needCodeFilter();

}

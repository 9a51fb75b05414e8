package com.evnolin.android.arch.data;

/**
 * Description 配置信息。
 * 
 */
public class Config{
    /**
     * 公钥
     * @deprecated 已废弃
     */
    @Deprecated
    public static final String PUBLIC_KEY="MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAJz/J1OgkpF3ONcB7kHcWoJzqVMNs/cc\r"+"raao79tPodAGXlN/K2jub2rliZnjIKxSIuAcM4PK4HpznXRPpNGjHplECAwEAAQ==\r";
}

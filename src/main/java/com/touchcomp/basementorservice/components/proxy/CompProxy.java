package com.touchcomp.basementorservice.components.proxy;

import com.touchcomp.basementor.model.vo.Proxy;
import com.touchcomp.basementortools.tools.downloadweb.ToolDownloadWeb;
import org.springframework.stereotype.Component;

/** The company's HTTP proxy settings as the download tools take them. */
@Component
public class CompProxy {

    /** Port used when the settings give none. */
    private static final int PORTA_HTTP = 80;

    /** Null when the company sets no proxy. */
    public static ToolDownloadWeb.InternalProxy convert(Proxy proxy) {
        if (proxy == null || proxy.getHost() == null || proxy.getHost().toString().trim().isEmpty()) {
            return null;
        }
        boolean autentica = proxy.getRequerAutenticacao() != null && proxy.getRequerAutenticacao() == 1;
        return new ToolDownloadWeb.InternalProxy(proxy.getHost().toString().trim(),
                proxy.getPort() == null ? PORTA_HTTP : ((Number) proxy.getPort()).intValue(),
                autentica && proxy.getUsuario() != null ? proxy.getUsuario().toString() : null,
                autentica && proxy.getSenha() != null ? proxy.getSenha().toString() : null);
    }
}

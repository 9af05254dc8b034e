package com.touchcomp.basementorservice.helpers.impl.empresa;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementorservice.components.proxy.CompProxy;
import com.touchcomp.basementortools.tools.downloadweb.ToolDownloadWeb;
import org.springframework.stereotype.Component;

/** Reads a company's settings: build(empresa) then ask. */
@Component
public class HelperEmpresa {

    private final ThreadLocal<Empresa> empresa = new ThreadLocal<>();

    public HelperEmpresa build(Empresa empresa) {
        this.empresa.set(empresa);
        return this;
    }

    /** The company's HTTP proxy for downloads, or null. */
    public ToolDownloadWeb.InternalProxy getProxy() {
        return CompProxy.convert(empresa.get().getEmpresaDados().getProxyHTTP());
    }
}

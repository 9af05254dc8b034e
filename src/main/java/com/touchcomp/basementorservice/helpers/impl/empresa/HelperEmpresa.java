package com.touchcomp.basementorservice.helpers.impl.empresa;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementorservice.components.proxy.CompProxy;
import com.touchcomp.basementortools.tools.downloadweb.ToolDownloadWeb;
import org.springframework.stereotype.Component;

/** Reads a company's settings: build(empresa) then ask. */
@Component
public class HelperEmpresa {

    private Empresa empresa;

    public HelperEmpresa build(Empresa empresa) {
        HelperEmpresa helper = new HelperEmpresa();
        helper.empresa = empresa;
        return helper;
    }

    /** The company's HTTP proxy for downloads, or null. */
    public ToolDownloadWeb.InternalProxy getProxy() {
        return CompProxy.convert(empresa.getEmpresaDados().getProxyHTTP());
    }
}

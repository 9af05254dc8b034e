package com.touchcomp.basementor.model.interfaces;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Usuario;

/**
 * Tells the services which company and user are logged.
 */
public interface InterfaceCurrentInfoProvider {

    Empresa getCurrentEmpresa();

    Usuario getCurrentUsuario();
}

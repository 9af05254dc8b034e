/*
 * Contract for finding a Cliente by its CPF or CNPJ string.
 */
package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.model.vo.Cliente;

public interface ServiceCliente {

    Cliente getClienteCpfCpnj(String cnpj);
}

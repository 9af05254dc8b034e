/*
 * Contract for finding suppliers by CNPJ or CPF. A list comes back, so one document may map to
 * several Fornecedor rows.
 */
package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.model.vo.Fornecedor;
import java.util.List;

public interface ServiceFornecedor {

    List<Fornecedor> getByCNPJCPF(String cnpj);
}

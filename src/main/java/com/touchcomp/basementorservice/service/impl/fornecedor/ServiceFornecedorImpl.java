/*
 * Spring service for Fornecedor that adds a lookup of suppliers by the CNPJ stored on the person's
 * complement, normalising the given number first.
 */
package com.touchcomp.basementorservice.service.impl.fornecedor;

import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceFornecedor;
import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class ServiceFornecedorImpl extends ServiceGenericEntityImpl<Fornecedor> implements ServiceFornecedor {

    public ServiceFornecedorImpl() {
        super(Fornecedor.class);
    }

    /** Suppliers with the CNPJ/CPF (digits only). */
    @Override
    public List<Fornecedor> getByCNPJCPF(String cnpj) {
        // Every non-digit is stripped, so dots, slash and dash of a formatted number are dropped
        // before matching. A null argument stays null. Results are ordered by identificador.
        return list("from Fornecedor f where f.pessoa.complemento.cnpj = :cnpj order by f.identificador",
                "cnpj", cnpj == null ? null : cnpj.replaceAll("\\D", ""));
    }
}

/*
 * Finds clients by CNPJ or CPF, optionally only active ones. The document number is stripped to
 * digits before the query.
 */
package com.touchcomp.basementorservice.service.impl.cliente;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceCliente;
import org.springframework.stereotype.Service;

@Service
public class ServiceClienteImpl extends ServiceGenericEntityImpl<Cliente> implements ServiceCliente {

    public ServiceClienteImpl() {
        super(Cliente.class);
    }

    /** Client by CNPJ/CPF (digits only). */
    @Override
    public Cliente getClienteCpfCpnj(String cnpj) {
        // Ordering by identificador means that when several clients share a number, the
        // first-created one is chosen.
        return first("from Cliente c where c.pessoa.complemento.cnpj = :cnpj order by c.identificador", "cnpj", soDigitos(cnpj));
    }

    /** Active client by CNPJ/CPF (digits only). */
    public Cliente getClienteCpfCpnjAtivo(String cnpj) {
        // Active means pessoa.ativo equals the short 1. Inactive clients with the same number are
        // skipped.
        return first("from Cliente c where c.pessoa.complemento.cnpj = :cnpj and c.pessoa.ativo = :ativo order by c.identificador",
                "cnpj", soDigitos(cnpj), "ativo", (short) 1);
    }

    /**
     * "12.345.678/0001-90" becomes "12345678000190". Null stays null.
     */
    private static String soDigitos(String s) {
        return s == null ? null : s.replaceAll("\\D", "");
    }
}

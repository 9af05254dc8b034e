/*
 * Service over the main product picture in the binary store. It adds a lookup by
 * additional-information record and a save that reuses that record's stored row.
 */
package com.touchcomp.basementorbinary.service.impl.inf_adicional_produto;

import com.touchcomp.basementorbinary.model.InfAdicionaisProduto;
import com.touchcomp.basementorbinary.service.ServiceBinaryGenericImpl;
import org.springframework.stereotype.Service;

@Service
public class ServiceBinaryInfAdicionaisProdutoImpl extends ServiceBinaryGenericImpl<InfAdicionaisProduto> {

    public ServiceBinaryInfAdicionaisProdutoImpl() {
        super(InfAdicionaisProduto.class);
    }

    public InfAdicionaisProduto getInfAdicionaisProduto(Long idInfAdicional) {
        return first("from InfAdicionaisProduto i where i.idInfAdicional = :id", "id", idInfAdicional);
    }

    /** One main picture per record: an existing row for the same record is updated in place. */
    @Override
    public InfAdicionaisProduto saveOrUpdate(InfAdicionaisProduto vo) {
        // The lookup runs only for a new object (null id). If vo already has id 7, atual stays
        // null and vo is saved as given. If vo is new and its record already has row 7, row 7
        // takes vo's picture and is saved and returned in place of vo.
        InfAdicionaisProduto atual = vo.getIdentificador() == null ? getInfAdicionaisProduto(vo.getIdInfAdicional()) : null;
        if (atual != null) {
            atual.setHexFotoProduto(vo.getHexFotoProduto());
            return super.saveOrUpdate(atual);
        }
        return super.saveOrUpdate(vo);
    }
}

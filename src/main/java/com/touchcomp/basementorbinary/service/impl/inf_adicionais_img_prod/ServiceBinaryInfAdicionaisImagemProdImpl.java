/*
 * Service over product gallery pictures in the binary store. It lists the pictures of one
 * additional-information record in id order and deletes single pictures with a bulk query.
 */
package com.touchcomp.basementorbinary.service.impl.inf_adicionais_img_prod;

import com.touchcomp.basementorbinary.model.InfAdicionaisImagemProd;
import com.touchcomp.basementorbinary.service.ServiceBinaryGenericImpl;
import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class ServiceBinaryInfAdicionaisImagemProdImpl extends ServiceBinaryGenericImpl<InfAdicionaisImagemProd> {

    public ServiceBinaryInfAdicionaisImagemProdImpl() {
        super(InfAdicionaisImagemProd.class);
    }

    /** Gallery pictures of a product's additional information. */
    public List<InfAdicionaisImagemProd> findImagensProduto(Long idInfAdicional) {
        return list("from InfAdicionaisImagemProd i where i.idInfAdicional = :id order by i.identificador", "id", idInfAdicional);
    }

    public void deleteImagemAdicionalProd(Long identificador) {
        // The query matches on the primary key, so at most one row is removed, and an unknown id
        // changes nothing.
        inTransaction(s -> s.createQuery("delete from InfAdicionaisImagemProd i where i.identificador = :id")
                .setParameter("id", identificador).executeUpdate());
    }
}

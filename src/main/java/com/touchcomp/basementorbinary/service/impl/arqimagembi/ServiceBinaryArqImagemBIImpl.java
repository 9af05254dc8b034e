/*
 * Service over the BI images of the binary store. It deletes images by id through a bulk query and
 * resizes raw image bytes to the given size with UtilImagem.redimensionarBase64, returning text.
 */
package com.touchcomp.basementorbinary.service.impl.arqimagembi;

import com.touchcomp.basementorbinary.model.ArqImagemBI;
import com.touchcomp.basementorbinary.service.ServiceBinaryGenericImpl;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorservice.service.UtilImagem;
import org.springframework.stereotype.Service;

@Service
public class ServiceBinaryArqImagemBIImpl extends ServiceBinaryGenericImpl<ArqImagemBI> {

    public ServiceBinaryArqImagemBIImpl() {
        super(ArqImagemBI.class);
    }

    public void deleteImagemBI(Long idImagemBI) {
        // The bulk HQL delete runs inside inTransaction and bypasses loaded entities. An id that
        // matches nothing deletes zero rows without error.
        inTransaction(s -> s.createQuery("delete from ArqImagemBI a where a.idImagemBI = :id").setParameter("id", idImagemBI).executeUpdate());
    }

    public String processImage(byte[] imagem, int tamanho) throws ExceptionIO {
        return UtilImagem.redimensionarBase64(imagem, tamanho);
    }
}

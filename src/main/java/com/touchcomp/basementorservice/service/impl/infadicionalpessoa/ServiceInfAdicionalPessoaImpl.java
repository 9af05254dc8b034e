package com.touchcomp.basementorservice.service.impl.infadicionalpessoa;

import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorservice.service.UtilImagem;
import org.springframework.stereotype.Service;

@Service
public class ServiceInfAdicionalPessoaImpl {

    /** The person's picture scaled to the size, as Base64 text. */
    public String processImage(byte[] imagem, int tamanho) throws ExceptionIO {
        return UtilImagem.redimensionarBase64(imagem, tamanho);
    }
}

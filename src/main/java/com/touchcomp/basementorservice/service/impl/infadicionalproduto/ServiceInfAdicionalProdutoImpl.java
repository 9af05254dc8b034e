package com.touchcomp.basementorservice.service.impl.infadicionalproduto;

import com.touchcomp.basementorbinary.model.InfAdicionaisImagemProd;
import com.touchcomp.basementorbinary.model.InfAdicionaisProduto;
import com.touchcomp.basementorbinary.service.impl.inf_adicionais_img_prod.ServiceBinaryInfAdicionaisImagemProdImpl;
import com.touchcomp.basementorbinary.service.impl.inf_adicional_produto.ServiceBinaryInfAdicionaisProdutoImpl;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorservice.service.UtilImagem;
import java.util.Base64;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/** Pictures of the products' additional information, kept in the binary store. */
@Service
public class ServiceInfAdicionalProdutoImpl {

    /** Larger side, in pixels, of a converted picture and of a reduced one. */
    private static final int TAMANHO_CONVERSAO = 1280;
    private static final int TAMANHO_REDUZIDO = 320;

    @Autowired
    private ServiceBinaryInfAdicionaisProdutoImpl serviceProduto;
    @Autowired
    private ServiceBinaryInfAdicionaisImagemProdImpl serviceImagens;

    public String processImage(byte[] imagem, int tamanho) throws ExceptionIO {
        return UtilImagem.redimensionarBase64(imagem, tamanho);
    }

    /** Re-encodes every stored main picture as JPEG of at most the conversion size. */
    public void converterImagens() throws ExceptionIO {
        for (InfAdicionaisProduto p : serviceProduto.findAll()) {
            if (p.getHexFotoProduto() != null && !p.getHexFotoProduto().isEmpty()) {
                p.setHexFotoProduto(processImage(Base64.getDecoder().decode(p.getHexFotoProduto()), TAMANHO_CONVERSAO));
                serviceProduto.saveOrUpdate(p);
            }
        }
    }

    /** Reduces every gallery picture to the reduced size. */
    public void criarThumbImage() throws ExceptionIO {
        for (InfAdicionaisImagemProd i : serviceImagens.findAll()) {
            if (i.getImagemProduto() != null && !i.getImagemProduto().isEmpty()) {
                i.setImagemProduto(processImage(Base64.getDecoder().decode(i.getImagemProduto()), TAMANHO_REDUZIDO));
                serviceImagens.saveOrUpdate(i);
            }
        }
    }
}

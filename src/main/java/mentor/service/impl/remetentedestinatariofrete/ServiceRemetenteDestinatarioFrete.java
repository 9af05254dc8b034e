/*
 * Looks up freight sender and recipient records and transport billing units for a request. Each
 * public method reads named attributes from a CoreRequestContext, casts them, and passes them
 * unchanged to one DAO finder obtained from the CoreDAOFactory singleton. It returns that finder's
 * result as Object. The methods share no state and need no call order. The string constants equal
 * the method names below, so renaming a method means updating its constant to match.
 */
package mentor.service.impl.remetentedestinatariofrete;

import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFatTransporte;

import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

@SuppressWarnings("all")
public class ServiceRemetenteDestinatarioFrete extends Service{

    public static final String FIND_UNIDADE_FAT_TRANSP_CNPJ = "findUnidadeFatTranspCnpj";
    public static final String FIND_REM_DEST_PESSOA_REM_DEST = "findRemetenteDestinatarioPessoaRemDest";
    public static final String FIND_REMETENTE_DESTINATARIO_POR_CNPJ_IE = "findRemetenteDestinatarioPorCnpjIE";
    public static final String FIND_REM_DEST_PESSOA_REM_DEST_TOMADOR = "findRemetenteDestinatarioPessoaRemDestTomador";

    public Object findUnidadeFatTranspCnpj(CoreRequestContext request){
        // An absent attribute casts to null and is handed to the finder as null. An attribute of
        // another type throws ClassCastException here, before any DAO call.
        String cnpj = (String) request.getAttribute("cnpj");

        return(CoreDAOFactory.getInstance().getDAOUnidadeFatTransporte().findUnidadeFatTransporteCNPJ(cnpj));
    }

    public Object findRemetenteDestinatarioPessoaRemDest(CoreRequestContext request){
        // Both parties must be UnidadeFatTransporte instances under the keys "remetente" and
        // "destinatario".
        UnidadeFatTransporte remetente       = (UnidadeFatTransporte)request.getAttribute("remetente");
        UnidadeFatTransporte destinatario    = (UnidadeFatTransporte)request.getAttribute("destinatario");

        return(CoreDAOFactory.getInstance().getDAORemetenteDestinatarioFrete().findRemDestPessoaRemDest(remetente,destinatario));
    }

    /**
     * Reads nine loose String attributes instead of entity objects. Any of them may be null and is
     * forwarded as is.
     */
    public Object findRemetenteDestinatarioPorCnpjIE(CoreRequestContext request) throws ExceptionService{
        String cnpjDestinatario = (String)request.getAttribute("cnpjDestinatario");
        String ieDestinatario = (String)request.getAttribute("ieDestinatario");
        String cepDestinatario = (String)request.getAttribute("cepDestinatario");

        String cnpjRemetente = (String)request.getAttribute("cnpjRemetente");
        String ieRemetente = (String)request.getAttribute("ieRemetente");
        String cepRemetente = (String)request.getAttribute("cepRemetente");

        String cnpjTomador = (String)request.getAttribute("cnpjTomador");
        String ieTomador = (String)request.getAttribute("ieTomador");

        String idEstrangeiroDest = (String)request.getAttribute("idEstrangeiroDest");

        // The DAO takes the sender triple first, then the recipient triple, then the payer pair,
        // then the foreign id. This differs from the order the attributes are read above, so keep
        // the argument positions aligned when editing.
        return(CoreDAOFactory.getInstance().getDAORemetenteDestinatarioFrete().findRemetenteDestinatarioPorCnpjIE(cnpjRemetente, ieRemetente, cepRemetente, cnpjDestinatario, ieDestinatario, cepDestinatario, cnpjTomador, ieTomador, idEstrangeiroDest));
    }
    
     public Object findRemetenteDestinatarioPessoaRemDestTomador(CoreRequestContext request){
        UnidadeFatTransporte remetente       = (UnidadeFatTransporte)request.getAttribute("remetente");
        UnidadeFatTransporte destinatario    = (UnidadeFatTransporte)request.getAttribute("destinatario");
        // Unlike the two parties, the payer is read as a UnidadeFatCliente, so the caller must
        // store that type under "tomador".
        UnidadeFatCliente tomador    = (UnidadeFatCliente)request.getAttribute("tomador");

        return(CoreDAOFactory.getInstance().getDAORemetenteDestinatarioFrete().findRemDestPessoaRemDestTomador(remetente,destinatario,tomador));
    }
     
}

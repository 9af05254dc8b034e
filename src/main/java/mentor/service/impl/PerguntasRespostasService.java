/*
 * Serves question-and-answer entries with two lookups that pass request attributes straight to the
 * PerguntasRespostas DAO, plus one operation that attaches an archived document to an entry or
 * removes it. That operation coordinates the DAO with the document archiving service and passes
 * the same CoreRequestContext on to that service. No state is kept between calls.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.ArquivamentoDoc;
import com.touchcomp.basementor.model.vo.PerguntasRespostas;

import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.arquivamentodocumentos.ServiceArquivamentoDoc;

public class PerguntasRespostasService extends Service {

    /**
     * Each constant's value equals the name of the method it identifies.
     */
    public static final String FIND_PERGUNTAS_RESPOSTAS = "findPerguntasRespostas";
    public static final String FIND_PERGUNTAS_RESPOSTAS_POR_NODO = "findPerguntasRespostasPorNodo";
    public static final String VINCULAR_TUTORIAL_PERGUNTAS_RESPOSTAS = "vincularTutorialPerguntasRespostas";

    /**
     * The keywords, the node list (read from the "recursos" attribute) and a code are passed
     * unchanged to the DAO, which decides how they combine; the result is returned as Object.
     */
    public Object findPerguntasRespostas(CoreRequestContext request) {

        String palavrasChave = (String) request.getAttribute("palavrasChave");
        List nodos = (List) request.getAttribute("recursos");
        String codigoPerguntaResposta = (String) request.getAttribute("codigoPerguntaResposta");

        return DAOFactory.getInstance().getPerguntasRespostasDAO().findPerguntasRespostas(palavrasChave, nodos, codigoPerguntaResposta);

    }

    public List findPerguntasRespostasPorNodo(CoreRequestContext request) {

        Integer idNodo = (Integer) request.getAttribute("idNodo");

        return DAOFactory.getInstance().getPerguntasRespostasDAO().findPerguntasRespostasPorNodo(idNodo);

    }

    /**
     * The excluir attribute must be present, since a null Boolean fails on unboxing with
     * NullPointerException. Both branches return the entry: when removing, it is the request's
     * instance with no document, and when linking, it is the instance returned by saveOrUpdate.
     */
    public Object vincularTutorialPerguntasRespostas(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {

        PerguntasRespostas perguntasRespostas = (PerguntasRespostas) request.getAttribute("perguntasRespostas");
        ArquivamentoDoc doc = perguntasRespostas.getArquivoDoc();
        Boolean excluir = (Boolean) request.getAttribute("excluir");

        // When removing, the link is cleared and persisted before the archived document is
        // deleted, so the stored entry no longer references that document when it is deleted.
        if (excluir) {
            perguntasRespostas.setArquivoDoc(null);
            DAOFactory.getInstance().getPerguntasRespostasDAO().atualizaArquivoDocumento(perguntasRespostas);
            CoreServiceFactory.getServiceArquivamentoDoc().deletarArquivamentoDoc(request);
        } else {
            // The document is saved first, so the entry is linked to the instance that the
            // archiving service returns.
            doc = (ArquivamentoDoc) CoreServiceFactory.getServiceArquivamentoDoc().execute(request, "salvarArquivamentoDoc");
            perguntasRespostas.setArquivoDoc(doc);
            perguntasRespostas = (PerguntasRespostas) DAOFactory.getInstance().getPerguntasRespostasDAO().saveOrUpdate(perguntasRespostas);
        }

        return perguntasRespostas;
    }
}

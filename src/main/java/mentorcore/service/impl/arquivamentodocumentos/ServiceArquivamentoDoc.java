package mentorcore.service.impl.arquivamentodocumentos;

import com.touchcomp.basementor.model.vo.ArquivamentoDoc;
import com.touchcomp.basementor.model.vo.ArquivamentoDocItens;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * Archived documents attached to records.
 */
public class ServiceArquivamentoDoc extends CoreService {

    /**
     * Saves the ArquivamentoDoc of the "vo" attribute and returns it.
     */
    public Object salvarArquivamentoDoc(CoreRequestContext request) throws ExceptionDatabase {
        return CoreDAOFactory.getInstance().getDAOArquivamentoDoc().saveOrUpdate(request.getAttribute("vo"));
    }

    /**
     * Deletes the ArquivamentoDoc of the "vo" attribute, with its items, when the request has one.
     */
    public void deletarArquivamentoDoc(CoreRequestContext request) throws ExceptionDatabase {
        Object vo = request.getAttribute("vo");
        if (vo != null) {
            CoreBdUtil.getInstance().getSession()
                    .createQuery("delete from ArquivamentoDocItens i where i.arquivamentoDoc = :doc")
                    .setParameter("doc", vo)
                    .executeUpdate();
            CoreDAOFactory.getInstance().getDAOArquivamentoDoc().delete(vo);
        }
    }

    /**
     * The groups of the record of id "identificador" and class "classe", each with its items.
     */
    public List<ArquivamentoDoc> findArquivamentoDoc(CoreRequestContext request) {
        List<ArquivamentoDoc> docs = CoreBdUtil.getInstance().getSession()
                .createQuery("from ArquivamentoDoc a where a.idRegistro = :idRegistro and a.voClass = :voClass order by a.identificador")
                .setParameter("idRegistro", (Long) request.getAttribute("identificador"))
                .setParameter("voClass", (String) request.getAttribute("classe"))
                .list();
        for (ArquivamentoDoc doc : docs) {
            List<ArquivamentoDocItens> itens = CoreBdUtil.getInstance().getSession()
                    .createQuery("from ArquivamentoDocItens i where i.arquivamentoDoc = :doc order by i.identificador")
                    .setParameter("doc", doc)
                    .list();
            doc.setItensDoc(new LinkedList<>(itens));
        }
        return docs;
    }

    /**
     * Saves into the group "vo" each entry of "itens" (maps of the "item" and its
     * "fileContent"); returns the saved items.
     */
    public List<ArquivamentoDocItens> salvarItensArquivamentoDoc(CoreRequestContext request) throws ExceptionDatabase {
        ArquivamentoDoc doc = (ArquivamentoDoc) request.getAttribute("vo");
        List<ArquivamentoDocItens> salvos = new LinkedList<>();
        for (Object o : (List) request.getAttribute("itens")) {
            HashMap h = (HashMap) o;
            ArquivamentoDocItens item = (ArquivamentoDocItens) h.get("item");
            item.setArquivamentoDoc(doc);
            item.setFileContent((String) h.get("fileContent"));
            salvos.add((ArquivamentoDocItens) CoreDAOFactory.getInstance().getDAOArquivamentoDocItens().saveOrUpdate(item));
        }
        return salvos;
    }

    /**
     * Deletes the items of "itens".
     */
    public void deletarItensArquivamento(CoreRequestContext request) throws ExceptionDatabase {
        for (Object item : (List) request.getAttribute("itens")) {
            CoreDAOFactory.getInstance().getDAOArquivamentoDocItens().delete(item);
        }
    }

    /**
     * The stored content of the item "item", as saved.
     */
    public String getFileContent(CoreRequestContext request) {
        ArquivamentoDocItens item = (ArquivamentoDocItens) request.getAttribute("item");
        return (String) CoreBdUtil.getInstance().getSession()
                .createQuery("select i.fileContent from ArquivamentoDocItens i where i.identificador = :id")
                .setParameter("id", item.getIdentificador())
                .uniqueResult();
    }
}

package mentorcore.service.impl.checklist;

import com.touchcomp.basementor.model.vo.CheckList;
import com.touchcomp.basementor.model.vo.CheckListItem;
import com.touchcomp.basementor.model.vo.RelPessoaContato;
import com.touchcomp.basementorbinary.model.ArqFotosItemCheckList;
import com.touchcomp.basementorbinary.service.impl.arqfotositemchecklist.ServiceBinaryArqFotosItemCheckListImpl;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * Checklists: saved with their items, the person relationships (atendimentos) they generated and
 * the photos of the items, which are kept in the binary store.
 */
public class ServiceCheckList extends CoreService {

    /**
     * Saves the checklist ("checkList"), its generated relationships and the photos of its items
     * ("imagens": item to its list of ArqFotosItemCheckList). Returns the saved checklist.
     */
    public CheckList salvarProcessarCheckList(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        CheckList checkList = (CheckList) request.getAttribute("checkList");
        Map<CheckListItem, List<ArqFotosItemCheckList>> imagens = (Map) request.getAttribute("imagens");
        List<CheckListItem> itens = new ArrayList<>(checkList.getItensCheckList());
        List<RelPessoaContato> relacionamentos = checkList.getRelacionamentosGerados() == null
                ? new ArrayList<>() : new ArrayList<>(checkList.getRelacionamentosGerados());
        if (checkList.getDataCadastro() == null) {
            checkList.setDataCadastro(new Date());
        }
        CheckList salvo = (CheckList) CoreDAOFactory.getInstance().getDAOCheckList().saveOrUpdate(checkList);
        List<RelPessoaContato> gerados = new ArrayList<>();
        for (RelPessoaContato r : relacionamentos) {
            r.setCheckList(salvo);
            gerados.add((RelPessoaContato) CoreBdUtil.getInstance().getSession().merge(r));
        }
        salvo.setRelacionamentosGerados(gerados);
        CoreBdUtil.getInstance().getSession().flush();
        if (imagens != null) {
            ServiceBinaryArqFotosItemCheckListImpl fotos = getBean(ServiceBinaryArqFotosItemCheckListImpl.class);
            for (Map.Entry<CheckListItem, List<ArqFotosItemCheckList>> e : imagens.entrySet()) {
                CheckListItem item = itemSalvo(itens, salvo, e.getKey());
                if (item == null || e.getValue() == null) {
                    continue;
                }
                for (ArqFotosItemCheckList foto : e.getValue()) {
                    foto.setIdCheckListItem(item.getIdentificador());
                    fotos.saveOrUpdate(foto);
                }
            }
        }
        return salvo;
    }

    /**
     * Deletes the checklist ("checkList") and the photos of its items; the relationships it
     * generated stay, no longer tied to it.
     */
    public CheckList excluirCheckList(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        CheckList checkList = (CheckList) request.getAttribute("checkList");
        CheckList stored = CoreBdUtil.getInstance().getSession().get(CheckList.class, checkList.getIdentificador());
        if (stored == null) {
            return checkList;
        }
        CoreBdUtil.getInstance().getSession()
                .createQuery("update RelPessoaContato r set r.checkList = null where r.checkList = :checkList")
                .setParameter("checkList", stored)
                .executeUpdate();
        ServiceBinaryArqFotosItemCheckListImpl fotos = getBean(ServiceBinaryArqFotosItemCheckListImpl.class);
        for (CheckListItem item : stored.getItensCheckList()) {
            fotos.deleteCollection(fotos.getArqFotosItemCheckList(item.getIdentificador()));
        }
        CoreDAOFactory.getInstance().getDAOCheckList().delete(stored);
        return checkList;
    }

    /**
     * The saved item of the key of the photo map: the same instance when the save kept it, else
     * the one at the same position.
     */
    private static CheckListItem itemSalvo(List<CheckListItem> itens, CheckList salvo, CheckListItem chave) {
        for (int i = 0; i < itens.size(); i++) {
            if (itens.get(i) == chave) {
                return chave.getIdentificador() != null ? chave
                        : i < salvo.getItensCheckList().size() ? salvo.getItensCheckList().get(i) : null;
            }
        }
        return chave.getIdentificador() != null ? chave : null;
    }
}

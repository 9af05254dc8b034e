package mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners;

import com.touchcomp.basementor.model.vo.Empresa;

import java.util.ArrayList;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionImportacaoBI;

/**
 *
 * Listener padrão para importações.
 *
 */
public class DefaultListenerImportacaoBI extends ImportacaoBIListener {

    @Override
    public void beforeSave(List<Object> objects, Empresa empresa) throws ExceptionImportacaoBI {
        //metodo acionado antes de salvar os dados
    }

    /**
     * Each object is merged and flushed on its own. A failure partway through leaves the earlier
     * rows already flushed to the session.
     */
    @Override
    public void onSave(List<Object> objects, List<ParametroImportacao> parametros, Empresa empresa) throws ExceptionImportacaoBI {
        for (Object o : objects) {
            // merge attaches a copy and does not reattach the given instance, so the objects in
            // the list stay detached.
            CoreBdUtil.getInstance().getSession().merge(o);
            CoreBdUtil.getInstance().getSession().flush();
        }
    }

    @Override
    public List<ParametroImportacao> getParametrosImportacao() {
        //Lista de parametros que seram exibidos antes de iniciar a importacao.
        return new ArrayList<ParametroImportacao>();
    }

    @Override
    public String toString() {
        //nome que sera exibido na lista de importacoes
        return "Listener padrão";
    }
}

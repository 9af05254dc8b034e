package mentor.gui.components.swing.entityfinder;

import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import java.util.ArrayList;
import java.util.List;

import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.finder.BaseFilter;

/**
 * Picks a colaborador by id, search or name typed: those of the logged company, or of every
 * company once the general search is allowed. As one end of a range it shows the code 0 or
 * 999999 and no colaborador until the user picks one, as the range finders do.
 */
public class AutoCompleteSearchColaboradorEntityFrame extends AutoCompleteSearchEntityFrame {

    private static final long ID_INICIAL = 0L;
    private static final long ID_FINAL = 999999L;

    private Short liberarPesquisaGeral = 0;

    /**
     * Finds colaboradores by name from the start: the leave, FGTS process and TSV contract end
     * screens use it without building it (the others build it again the same way).
     */
    public AutoCompleteSearchColaboradorEntityFrame() {
        build(CoreDAOFactory.getInstance().getDAOColaborador(), new String[]{"pessoa.nome"}, "identificador", 2);
    }

    /**
     * With 1 the colaboradores of every company are found.
     */
    public void setLiberarPesquisaGeral(Short liberarPesquisaGeral) {
        this.liberarPesquisaGeral = liberarPesquisaGeral;
        if (getBaseDAO() != null) {
            setBaseDAO(getBaseDAO(), restrictions());
        }
    }

    @Override
    public void build(CoreBaseDAO dao, String[] fields, String fieldID, int minimunLengh) {
        buildRestrictions(dao, fields, fieldID, minimunLengh, restrictions());
    }

    private List<BaseFilter> restrictions() {
        List<BaseFilter> restrictions = new ArrayList<>();
        if (liberarPesquisaGeral == null || liberarPesquisaGeral != 1) {
            restrictions.add(new BaseFilter("empresa", EnumConstantsCriteria.EQUAL, StaticObjects.getLogedEmpresa()));
        }
        return restrictions;
    }

    public void setarColaboradorInexistenteInicial() {
        setarColaboradorInexistente(ID_INICIAL);
    }

    public void setarColaboradorInexistenteFinal() {
        setarColaboradorInexistente(ID_FINAL);
    }

    private void setarColaboradorInexistente(long identificador) {
        setCurrentObject(null);
        getTxtIdentificadorCodigo().setValue(identificador);
        getTxtCustom().setText("Cadastro Inexistente!");
    }
}

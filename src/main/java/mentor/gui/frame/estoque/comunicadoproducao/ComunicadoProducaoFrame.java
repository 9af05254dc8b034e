/*
 * Edits a production notice: a read-only identifier, an entry date, and the items held by the
 * ItemComunicadoProducaoFrame panel. screenToCurrentObject links every item back to the notice and
 * gives every grade of every item the notice's date as its movement date. The options menu has a
 * single entry, id 1. That entry opens the item-removal dialog and then shows the notice the
 * dialog returns. print opens the report frame with an "Individual" panel.
 */
package mentor.gui.frame.estoque.comunicadoproducao;

import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.comunicadoproducao.excluiritenscomunicado.ExcluirItensComunicadoFrame;
import mentor.gui.frame.estoque.comunicadoproducao.relatorioindividual.RelatorioIndividualComunicadoProducaoFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Production notice: the date the produced goods enter the stock and its items (product, stock
 * centre, grades, weights, other costs and specifications), edited in the item panel.
 */
public class ComunicadoProducaoFrame extends BasePanel implements OptionMenuClass {

    private ContatoLabel lblDataEntradaSaida;
    private ContatoLabel lblIdentificador;
    private ItemComunicadoProducaoFrame pnlItens;
    private ContatoDateTextField txtDataEntradaSaida;
    private IdentificadorTextField txtIdentificador;

    public ComunicadoProducaoFrame() {
        initComponents();
        txtIdentificador.setReadOnly();
    }

    @Override
    public void currentObjectToScreen() {
        ComunicadoProducao vo = (ComunicadoProducao) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataEntradaSaida.setCurrentDate(vo.getDataEntradaSaida());
            // The panel receives the stored list, and first() is called right after it.
            pnlItens.setList(vo.getItemComunicadoProducao());
            pnlItens.first();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // An existing notice is reused, so fields without a widget, such as the company, keep
        // their values.
        ComunicadoProducao vo = currentObject instanceof ComunicadoProducao ? (ComunicadoProducao) currentObject : new ComunicadoProducao();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataEntradaSaida(txtDataEntradaSaida.getCurrentDate());
        if (vo.getEmpresa() == null) {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        List<ItemComunicadoProducao> itens = new ArrayList<ItemComunicadoProducao>();
        // The items taken from the panel are changed in place. Each one gets its back reference to
        // this notice before it goes into the new list.
        for (Object o : pnlItens.getList()) {
            ItemComunicadoProducao item = (ItemComunicadoProducao) o;
            item.setComunicadoProducao(vo);
            for (GradeItemComunicadoProducao g : item.getGradeItemComunicadoProducao()) {
                // Every grade's movement date is overwritten with the notice date, so changing the
                // entry date moves all grades with it. A null date is copied as null, and
                // isValidBeforeSave then rejects the notice.
                g.setDataMovimentacao(vo.getDataEntradaSaida());
            }
            itens.add(item);
        }
        vo.setItemComunicadoProducao(itens);
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAO(ComunicadoProducao.class);
    }

    @Override
    public void getFirstFocus() {
        txtDataEntradaSaida.requestFocus();
    }

    @Override
    public void clearScreen() {
        // super.clearScreen does not empty the item panel, so the panel is given an empty list
        // here and then cleared.
        super.clearScreen();
        pnlItens.setList(new ArrayList());
        pnlItens.clearScreen();
    }

    @Override
    public void newAction() throws ExceptionService {
        txtDataEntradaSaida.setCurrentDate(new Date());
        // A new notice starts with an empty item list in the panel.
        pnlItens.setList(new ArrayList());
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // The base panel's afterShow runs first, and then the item panel's afterShow.
        super.afterShow();
        pnlItens.afterShow();
    }

    @Override
    public boolean isValidBeforeSave() {
        ComunicadoProducao vo = (ComunicadoProducao) currentObject;
        if (vo == null) {
            return false;
        }
        if (vo.getDataEntradaSaida() == null) {
            ContatoDialogsHelper.showError("Informe a data de entrada.");
            txtDataEntradaSaida.requestFocus();
            return false;
        }
        // screenToCurrentObject always sets a new list, so this check never meets a null list.
        if (vo.getItemComunicadoProducao().isEmpty()) {
            ContatoDialogsHelper.showError("Informe ao menos um item no comunicado de produção.");
            return false;
        }
        return true;
    }

    private void initComponents() {
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        lblDataEntradaSaida = new ContatoLabel();
        txtDataEntradaSaida = new ContatoDateTextField();
        pnlItens = new ItemComunicadoProducaoFrame();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        add(lblIdentificador, constraints(0, 0, 1, new Insets(5, 5, 0, 0)));
        add(txtIdentificador, constraints(0, 1, 1, new Insets(0, 5, 0, 0)));
        lblDataEntradaSaida.setText("Data Entrada");
        add(lblDataEntradaSaida, constraints(1, 0, 1, new Insets(5, 5, 0, 0)));
        add(txtDataEntradaSaida, constraints(1, 1, 1, new Insets(0, 5, 0, 0)));

        pnlItens.setBorder(BorderFactory.createTitledBorder("Itens"));
        GridBagConstraints c = constraints(0, 2, 2, new Insets(5, 5, 5, 5));
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        add(pnlItens, c);
    }

    private static GridBagConstraints constraints(int x, int y, int width, Insets insets) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = width;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = insets;
        return c;
    }

    @Override
    public void print() throws ExceptionService {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new RelatorioIndividualComunicadoProducaoFrame());
        relatorio.setVisible(true);
    }

    @Override
    public List getOptions() {
        List op = new ArrayList();
        // Id 1 is the value processOption tests for.
        op.add(new OptionMenu().setIdOption(1).setTexto("Excluir/Desvincular Itens"));
        return op;
    }

    /**
     * The dialog deletes the items ticked on the notice shown and gives back the notice saved.
     */
    @Override
    public void processOption(OptionMenu option) {
        // The option does nothing when no notice is shown.
        if (option.getIdOption() == 1 && currentObject != null) {
            ExcluirItensComunicadoFrame.showDialog((ComunicadoProducao) currentObject);
            // The notice returned by the dialog replaces the current one and is shown again. If it
            // is null, currentObjectToScreen leaves the screen unchanged.
            currentObject = ExcluirItensComunicadoFrame.getComunicado();
            callCurrentObjectToScreen();
        }
    }
}

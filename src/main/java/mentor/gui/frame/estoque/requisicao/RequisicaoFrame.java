/*
 * Edits a stock requisition. currentObjectToScreen copies a loaded Requisicao into the read-only
 * header fields, the requisition date field and the item panel. screenToCurrentObject rebuilds the
 * Requisicao from them, and isValidBeforeSave then checks that object, since it reads
 * currentObject rather than the fields. The item panel owns the item list: it receives the
 * requisition date as its movement date, and on the way back every grade of every item is stamped
 * with that date. The company is only ever filled from the logged-in company, and only when the
 * object has none.
 */
package mentor.gui.frame.estoque.requisicao;

import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.Requisicao;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.OptionMenuClass;

import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.requisicao.relatorio.RelatorioIndividualRequisicaoFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Stock requisition: the date the goods leave the stock and its items (product, stock centre, cost
 * centre, grades and lots), edited in the item panel.
 */
public class RequisicaoFrame extends BasePanel implements OptionMenuClass {

    private ContatoLabel lblDataCadastro;
    private ContatoLabel lblDataRequisicao;
    private ContatoLabel lblIdentificador;
    private ItemRequisicaoFrame pnlItens;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataRequisicao;
    private ContatoTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;

    /**
     * Identifier, registration date and company are made read-only, so on this screen only the
     * requisition date and the items can be edited.
     */
    public RequisicaoFrame() {
        initComponents();
        txtIdentificador.setReadOnly();
        txtDataCadastro.setReadOnly();
        txtEmpresa.setReadOnly();
    }

    @Override
    public void currentObjectToScreen() {
        // The cast throws if currentObject holds another type. A null object leaves every field as
        // it was.
        Requisicao vo = (Requisicao) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDataRequisicao.setCurrentDate(vo.getDataRequisicao());
            txtEmpresa.setText(vo.getEmpresa() != null ? vo.getEmpresa().toString() : null);
            // The item panel gets the requisition date before its list, and first() then shows the
            // first item.
            pnlItens.setDataMovimentacao(vo.getDataRequisicao());
            pnlItens.setList(vo.getItensRequisicao());
            pnlItens.first();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Reuses the loaded object, so fields this screen never sets keep their values; a new
        // Requisicao is made only when nothing of that type is loaded.
        Requisicao vo = currentObject instanceof Requisicao ? (Requisicao) currentObject : new Requisicao();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataRequisicao(txtDataRequisicao.getCurrentDate());
        // An existing company is kept, so editing a requisition never moves it to the company now
        // logged in.
        if (vo.getEmpresa() == null) {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        // A fresh list is built from the panel, with each item's back reference set to vo. It then
        // replaces vo's list through the setter, so after this call getItensRequisicao is never
        // null.
        List<ItemRequisicao> itens = new ArrayList<ItemRequisicao>();
        for (Object o : pnlItens.getList()) {
            ItemRequisicao item = (ItemRequisicao) o;
            item.setRequisicao(vo);
            for (GradeItemRequisicao g : item.getGradeItemRequisicao()) {
                // Every grade, edited or not, follows the header date, so changing the date moves
                // all of them. A null date is copied as null and is then refused by
                // isValidBeforeSave.
                g.setDataMovimentacao(vo.getDataRequisicao());
            }
            itens.add(item);
        }
        vo.setItensRequisicao(itens);
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAO(Requisicao.class);
    }

    @Override
    public void getFirstFocus() {
        txtDataRequisicao.requestFocus();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // super.clearScreen clears this panel's fields; the item panel's list and its own fields
        // are emptied separately.
        pnlItens.setList(new ArrayList());
        pnlItens.clearScreen();
    }

    @Override
    public void newAction() throws ExceptionService {
        // A new requisition gets today for both dates, the logged-in company and an empty item
        // list, and the item panel's movement date is set to today as well.
        txtDataCadastro.setCurrentDate(new Date());
        txtDataRequisicao.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().toString());
        pnlItens.setDataMovimentacao(new Date());
        pnlItens.setList(new ArrayList());
    }

    @Override
    public boolean isValidBeforeSave() {
        Requisicao vo = (Requisicao) currentObject;
        // Without an object this returns false and shows no message.
        if (vo == null) {
            return false;
        }
        // The checks run in order, date first and then items, and the first one that fails shows
        // its message and returns false.
        if (vo.getDataRequisicao() == null) {
            ContatoDialogsHelper.showError("Informe a data da requisição.");
            txtDataRequisicao.requestFocus();
            return false;
        }
        if (vo.getItensRequisicao().isEmpty()) {
            ContatoDialogsHelper.showError("Informe ao menos um item na requisição.");
            return false;
        }
        return true;
    }

    private void initComponents() {
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        lblDataCadastro = new ContatoLabel();
        txtDataCadastro = new ContatoDateTextField();
        lblDataRequisicao = new ContatoLabel();
        txtDataRequisicao = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        pnlItens = new ItemRequisicaoFrame();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        add(lblIdentificador, constraints(0, 0, 1, new Insets(5, 5, 0, 0)));
        // The width is fixed at 80 pixels, while the height stays whatever the field prefers.
        txtIdentificador.setMinimumSize(new Dimension(80, txtIdentificador.getPreferredSize().height));
        txtIdentificador.setPreferredSize(new Dimension(80, txtIdentificador.getPreferredSize().height));
        add(txtIdentificador, constraints(0, 1, 1, new Insets(0, 5, 0, 0)));
        lblDataCadastro.setText("Data Cadastro");
        add(lblDataCadastro, constraints(1, 0, 1, new Insets(5, 5, 0, 0)));
        add(txtDataCadastro, constraints(1, 1, 1, new Insets(0, 5, 0, 0)));
        lblDataRequisicao.setText("Data Requisição");
        add(lblDataRequisicao, constraints(2, 0, 1, new Insets(5, 5, 0, 0)));
        add(txtDataRequisicao, constraints(2, 1, 1, new Insets(0, 5, 0, 0)));
        txtEmpresa.setMinimumSize(new Dimension(300, 18));
        txtEmpresa.setPreferredSize(new Dimension(300, 18));
        add(txtEmpresa, constraints(3, 1, 1, new Insets(0, 5, 0, 0)));

        pnlItens.setBorder(BorderFactory.createTitledBorder("Itens"));
        // The item panel spans all four columns of row 2, and its weights of 1.0 with fill BOTH
        // give it all the extra space.
        GridBagConstraints c = constraints(0, 2, 4, new Insets(5, 5, 5, 5));
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        add(pnlItens, c);
    }

    /**
     * Places a component at the given cell and span, anchored top-left with the given insets.
     * There is no fill and the weight is zero, so the component keeps its preferred size.
     */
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
    public List getOptions() {
        List options = new ArrayList();
        // Id 1 is the value processOption matches.
        options.add(OptionMenu.newInstance().setIdOption(1).setTexto("Alterar Centro de Custo"));
        return options;
    }

    /**
     * Imprimir offers the individual report of the requisition shown.
     */
    @Override
    public void print() throws ExceptionService {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        // The shared report frame gets an "Individual" panel put on each call before it is shown.
        relatorio.putPanel("Individual", new RelatorioIndividualRequisicaoFrame());
        relatorio.setVisible(true);
    }

    /**
     * Alterar Centro de Custo sets the cost centre of the shown requisition's items in its dialog,
     * which saves the requisition; the screen then shows it as the dialog returned it.
     */
    @Override
    public void processOption(OptionMenu option) {
        // Acts only for option 1 and only when a requisition is loaded. If the dialog returns
        // null, currentObject becomes null, and currentObjectToScreen then leaves the fields
        // unchanged.
        if (option.getIdOption() == 1 && currentObject != null) {
            currentObject = AlterarCentroCustoFrame.showDialog((Requisicao) currentObject);
            currentObjectToScreen();
        }
    }
}

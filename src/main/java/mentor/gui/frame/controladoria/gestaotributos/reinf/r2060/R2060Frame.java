/*
 * Edits an R-2060 record: a header with identifier, registration date, company and period, plus an
 * embedded R2060ItemFrame holding the activities. currentObjectToScreen loads the header and hands
 * the item list to that panel. screenToCurrentObject reads the items back, sums the two totals and
 * writes them into the read-only total fields. The item panel is linked back in the constructor
 * and receives afterShow. Validation requires a period and at least one item.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf.r2060;

import com.touchcomp.basementor.model.vo.ReinfR2060;
import com.touchcomp.basementor.model.vo.ReinfR2060Item;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Date;
import java.util.List;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * EFD-Reinf event R-2060 of the logged company for a month: the contribution on gross revenue
 * (CPRB) of each economic activity, with its adjustments, and the totals of the month.
 */
public class R2060Frame extends BasePanel {

    private IdentificadorTextField txtIdentificador;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtEmpresa;
    private ContatoDateTextField txtPeriodo;
    private ContatoDoubleTextField txtVrReceitaBrutaTotal;
    private ContatoDoubleTextField txtVrContribPrevTotal;
    /**
     * Holds the activity list; the list it returns is the one stored on the record.
     */
    private R2060ItemFrame pnlItens;

    public R2060Frame() {
        initComponents();
        pnlItens.setR2060Frame(this);
        // These four fields are not editable. clearScreen fills the date and company, and
        // screenToCurrentObject fills the totals.
        txtDataCadastro.setReadOnly();
        txtEmpresa.setReadOnly();
        txtVrReceitaBrutaTotal.setReadOnly();
        txtVrContribPrevTotal.setReadOnly();
    }

    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        txtPeriodo = new ContatoDateTextField();
        txtVrReceitaBrutaTotal = new ContatoDoubleTextField();
        txtVrContribPrevTotal = new ContatoDoubleTextField();
        pnlItens = new R2060ItemFrame();
        setLayout(new GridBagLayout());

        // Each call takes a label at (x, y) and the field at (x, y + 1), so rows 0 to 3 hold the
        // header and row 4 is left for the tabs.
        addCampo("Identificador", txtIdentificador, 0, 0);
        addCampo("Data Cadastro", txtDataCadastro, 1, 0);
        txtEmpresa.setMinimumSize(new Dimension(300, 25));
        txtEmpresa.setPreferredSize(new Dimension(300, 25));
        addCampo("Empresa", txtEmpresa, 2, 0);
        txtPeriodo.setToolTipText("Informe uma data do m\u00eas de apura\u00e7\u00e3o");
        addCampo("Per\u00edodo", txtPeriodo, 0, 2);
        txtVrReceitaBrutaTotal.setMinimumSize(new Dimension(120, 25));
        txtVrReceitaBrutaTotal.setPreferredSize(new Dimension(120, 25));
        addCampo("Vr Receita Bruta Total", txtVrReceitaBrutaTotal, 1, 2);
        txtVrContribPrevTotal.setMinimumSize(new Dimension(120, 25));
        txtVrContribPrevTotal.setPreferredSize(new Dimension(120, 25));
        addCampo("Vr Contribui\u00e7\u00e3o Total", txtVrContribPrevTotal, 2, 2);

        ContatoTabbedPane tabs = new ContatoTabbedPane();
        tabs.addTab("Atividades Econ\u00f4micas", pnlItens);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 10;
        // Weight 1.0 in both directions lets the tabs take all the remaining space.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(tabs, gridBagConstraints);
    }

    private void addCampo(String label, Component campo, int x, int y) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = x;
        gridBagConstraints.gridy = y;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lbl, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = x;
        gridBagConstraints.gridy = y + 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(campo, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        ReinfR2060 vo = (ReinfR2060) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // The company is shown by its person's text; with no company the field is cleared.
            txtEmpresa.setText(vo.getEmpresa() != null ? vo.getEmpresa().getPessoa().toString() : null);
            txtPeriodo.setCurrentDate(vo.getPeriodo());
            txtVrReceitaBrutaTotal.setDouble(vo.getValorReceitaBrutaTotal());
            txtVrContribPrevTotal.setDouble(vo.getValorContribPrevTotal());
            ContatoManageComponents.manageComponentsState(pnlItens, 0, true, 1);
            // The item panel receives the record's list and is positioned on its first item.
            pnlItens.setList(vo.getItens());
            pnlItens.first();
        }
    }

    /**
     * The totals of the month are the sums of the gross revenue and of the contribution of the
     * activities.
     */
    @Override
    public void screenToCurrentObject() {
        // A fresh object is built; only the company is taken from the record shown.
        ReinfR2060 vo = new ReinfR2060();
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        // An existing record keeps its company. A new one, or one without a company, gets the
        // logged company.
        vo.setEmpresa(currentObject != null && ((ReinfR2060) currentObject).getEmpresa() != null
                ? ((ReinfR2060) currentObject).getEmpresa() : StaticObjects.getLogedEmpresa());
        vo.setPeriodo(txtPeriodo.getCurrentDate());
        List<ReinfR2060Item> itens = pnlItens.getList();
        double receita = 0.0;
        double contribuicao = 0.0;
        // Null values count as zero. Example: revenues 1000.0 and 500.0 with contributions 45.0
        // and null give totals of 1500.0 and 45.0.
        for (ReinfR2060Item i : itens) {
            receita += i.getValorReceitaBrutaAtiva() != null ? i.getValorReceitaBrutaAtiva() : 0.0;
            contribuicao += i.getValorContribPrev() != null ? i.getValorContribPrev() : 0.0;
        }
        vo.setValorReceitaBrutaTotal(receita);
        vo.setValorContribPrevTotal(contribuicao);
        vo.setItens(itens);
        // The computed totals are shown right away, even before saving.
        txtVrReceitaBrutaTotal.setDouble(receita);
        txtVrContribPrevTotal.setDouble(contribuicao);
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAO(ReinfR2060.class);
    }

    @Override
    public void getFirstFocus() {
        txtPeriodo.requestFocus();
    }

    @Override
    public void clearScreen() {
        // After the base clear, a new record shows today's date and the logged company.
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().toString());
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // Lets the item panel run its own setup. Its FrameDependenceException propagates.
        pnlItens.afterShow();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks the object built by screenToCurrentObject: the period first, then a non-empty
        // item list.
        ReinfR2060 vo = (ReinfR2060) currentObject;
        if (vo.getPeriodo() == null) {
            DialogsHelper.showError("Informe o Per\u00edodo!");
            txtPeriodo.requestFocus();
            return false;
        }
        if (vo.getItens().isEmpty()) {
            DialogsHelper.showError("Informe ao menos uma Atividade Econ\u00f4mica!");
            return false;
        }
        return true;
    }
}

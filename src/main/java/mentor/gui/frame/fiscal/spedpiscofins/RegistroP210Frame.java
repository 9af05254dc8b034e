/*
 * A Swing form panel for editing one AjusteContribuicaoPrevidenciaPisCofins record: an adjustment
 * indicator, an adjustment code, a value, a date, a process or document number and a description.
 * initComponents lays the widgets out in a single GridBagLayout column under a toolbar bound to
 * this panel. afterShow fills the code combo from the stored CodigoAjusteContribuicaoCredito list
 * and refuses to open when that list is empty. currentObjectToScreen copies the shared
 * currentObject into the widgets, and screenToCurrentObject builds a fresh object from them and
 * puts it in currentObject. isValidBeforeSave reads currentObject, so it depends on
 * screenToCurrentObject having run first.
 */
package mentor.gui.frame.fiscal.spedpiscofins;

import com.touchcomp.basementor.model.vo.AjusteContribuicaoPrevidenciaPisCofins;
import com.touchcomp.basementor.model.vo.CodigoAjusteContribuicaoCredito;
import com.touchcomp.basementorlogger.TLogger;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Plugs into BasePanel's edit cycle by overriding its hooks for screen transfer, DAO lookup, first
 * focus, dependency loading and validation.
 */
public class RegistroP210Frame extends BasePanel implements ContatoControllerSubResourceInterface {

    /**
     * Used only in afterShow, to log a failed lookup of the adjustment codes.
     */
    private TLogger logger = TLogger.get(this.getClass());

    /**
     * Kept only for callers through its getter and setter; nothing in this class reads it.
     */
    private SpedPisCofinsFrame spedPisCofinsFrame;

    private ContatoComboBox cmbCodigoAjuste;
    private ContatoDateTextField txtDataAjuste;
    private ContatoTextField txtNrProcesso;
    private ContatoDoubleTextField txtVrAjuste;
    private ContatoLongTextField txtIdentificador;
    /**
     * Makes the reduction and increase radio buttons mutually exclusive. Neither is selected at
     * start, so the indicator can be left unset.
     */
    private ContatoButtonGroup gropuTipoAjuste;
    private JScrollPane jScrollPane1;
    private ContatoPanel pnlIndicadorAjuste;
    private ContatoRadioButton rdbAjusteAcrescimo;
    private ContatoRadioButton rdbAjusteReducao;
    private ContatoToolbarItens toolbarItensBasicButtons1;
    private ContatoTextArea txtDescricao;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;

    /**
     * initComponents must run first, because the toolbar is created there and is null until then.
     */
    public RegistroP210Frame() {
        initComponents();
        toolbarItensBasicButtons1.setBasePanel(this);
    }

    /**
     * Every widget sits in column 0, and gridy sets the order: toolbar 0, identifier 1-2,
     * indicator panel 3-5, code 6-7, value 8-9, date 11-12, process number 13-14, description
     * 16-17. Rows 10 and 15 hold nothing.
     */
    private void initComponents() {
        gropuTipoAjuste = new ContatoButtonGroup();
        toolbarItensBasicButtons1 = new ContatoToolbarItens(this);
        contatoLabel2 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtVrAjuste = new ContatoDoubleTextField();
        cmbCodigoAjuste = new ContatoComboBox();
        contatoLabel7 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        contatoLabel9 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtDescricao = new ContatoTextArea();
        pnlIndicadorAjuste = new ContatoPanel();
        rdbAjusteReducao = new ContatoRadioButton();
        rdbAjusteAcrescimo = new ContatoRadioButton();
        txtNrProcesso = new ContatoTextField();
        txtDataAjuste = new ContatoDateTextField();

        setLayout(new GridBagLayout());

        toolbarItensBasicButtons1.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(toolbarItensBasicButtons1, gridBagConstraints);

        contatoLabel2.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        // The identifier is shown but never typed; it arrives only from currentObjectToScreen.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Data");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel3.setText("Nr. Processo / Documento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        txtVrAjuste.setMinimumSize(new Dimension(100, 18));
        txtVrAjuste.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtVrAjuste, gridBagConstraints);

        cmbCodigoAjuste.setMinimumSize(new Dimension(450, 20));
        cmbCodigoAjuste.setPreferredSize(new Dimension(450, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbCodigoAjuste, gridBagConstraints);

        contatoLabel7.setText("Valor Ajuste");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel7, gridBagConstraints);

        contatoLabel8.setText("Código do Ajuste");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel8, gridBagConstraints);

        contatoLabel9.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel9, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(300, 100));
        jScrollPane1.setPreferredSize(new Dimension(300, 100));

        txtDescricao.setColumns(20);
        txtDescricao.setLineWrap(true);
        txtDescricao.setRows(5);
        // The text area gets a FixedLengthDocument built with 90 in place of its default document,
        // before it is placed in the scroll pane.
        txtDescricao.setDocument(new FixedLengthDocument(90));
        jScrollPane1.setViewportView(txtDescricao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Only the description scroll pane has weights, so it takes all extra space and the other
        // rows stay packed at the top left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        pnlIndicadorAjuste.setBorder(BorderFactory.createTitledBorder("Indicador Tipo de Ajuste"));

        gropuTipoAjuste.add(rdbAjusteReducao);
        rdbAjusteReducao.setText("Ajuste de Redução");
        pnlIndicadorAjuste.add(rdbAjusteReducao, new GridBagConstraints());

        gropuTipoAjuste.add(rdbAjusteAcrescimo);
        rdbAjusteAcrescimo.setText("Ajuste de Acréscimo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // The increase button goes in row 1 of the indicator panel, below the reduction button,
        // which uses default constraints.
        pnlIndicadorAjuste.add(rdbAjusteAcrescimo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlIndicadorAjuste, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtNrProcesso, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataAjuste, gridBagConstraints);
    }                        

    @Override
    public void currentObjectToScreen() {
        // With no current object, the widgets keep whatever they already show.
        if (currentObject != null){
            AjusteContribuicaoPrevidenciaPisCofins vo = (AjusteContribuicaoPrevidenciaPisCofins) currentObject;            
            // The identifier is written only when present, so an unsaved record leaves the field
            // as it was.
            if (vo.getIdentificador() != null){
                txtIdentificador.setLong(vo.getIdentificador());
            }

            // The code object is matched against the items that afterShow loaded into the combo
            // model.
            cmbCodigoAjuste.setSelectedItem(vo.getCodigoAjuste());

            txtVrAjuste.setDouble(vo.getValorAjuste());
            txtDataAjuste.setCurrentDate(vo.getDataAjuste());
            txtDescricao.setText(vo.getDescricaoAjuste());
            txtNrProcesso.setText(vo.getNrProcesso());            
            // Indicator 0 selects reduction, and any other value selects increase; for example, 1
            // selects "Ajuste de Acréscimo".
            if(vo.getIndicadorAjuste().equals((short) 0)){
                rdbAjusteReducao.setSelected(true);
            }else{
                rdbAjusteAcrescimo.setSelected(true);            
            }
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on every call rather than updating the old one, so properties the
        // form does not show are not carried into currentObject.
        AjusteContribuicaoPrevidenciaPisCofins vo = new AjusteContribuicaoPrevidenciaPisCofins();
        // The identifier is copied only when it is positive. A blank or 0 field leaves it unset,
        // which is how a record that has not been saved yet is built.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0){
            vo.setIdentificador(txtIdentificador.getLong());
        }

        vo.setNrProcesso(txtNrProcesso.getText());
        vo.setDataAjuste(txtDataAjuste.getCurrentDate());
        vo.setDescricaoAjuste(txtDescricao.getText());
        // The cast holds because afterShow fills the combo only with
        // CodigoAjusteContribuicaoCredito items.
        vo.setCodigoAjuste((CodigoAjusteContribuicaoCredito) cmbCodigoAjuste.getSelectedItem());
        vo.setValorAjuste(txtVrAjuste.getDouble());

        // This mirrors the 0/1 mapping in currentObjectToScreen. If neither button is selected,
        // the indicator stays unset for isValidBeforeSave to reject.
        if (rdbAjusteReducao.isSelected()) {
            vo.setIndicadorAjuste((short) 0);
        } else if (rdbAjusteAcrescimo.isSelected()) {
            vo.setIndicadorAjuste((short) 1);
        }

        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Persistence for this form goes through the adjustment DAO from CoreDAOFactory.
        return CoreDAOFactory.getInstance().getDAOAjusteContribuicaoPrevidenciariaPisCofins();
    }

    @Override
    public void getFirstFocus() {
        // Editing starts on the adjustment code, the first field the validation checks after the
        // indicator.
        cmbCodigoAjuste.requestFocus();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // The base class's afterShow runs before the codes are loaded.
        super.afterShow();
        try {
            // All stored codes are fetched. A null or empty result stops the panel from opening
            // with a message asking the user to register codes first.
            List ob = Service.simpleFindAll(DAOFactory.getInstance().getCodigoAjusteContribuicaoCredito());
            if (ob == null || ob.isEmpty()) {
                throw new FrameDependenceException("Primeiro, cadastre os Códigos de Ajuste de Contribuição ou Créditos.");
            }
            // The model is built from an array copy of the list, so later changes to the list do
            // not reach the combo. Each afterShow replaces the whole model.
            cmbCodigoAjuste.setModel(new DefaultComboBoxModel<Object>(ob.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Deduções Diversas." + ex.getMessage());
        }
    }

    public SpedPisCofinsFrame getSpedPisCofinsFrame() {
        return spedPisCofinsFrame;
    }

    public void setSpedPisCofinsFrame(SpedPisCofinsFrame spedPisCofinsFrame) {
        this.spedPisCofinsFrame = spedPisCofinsFrame;
    }

    @Override
    public void confirmAction() throws ExceptionService {

    }

    @Override
    public void clearScreen() {
        super.clearScreen();
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        // Checks run in a fixed order: indicator, then code, then value. The first failure shows
        // its message, focuses the matching widget and returns false, so only one error appears
        // per attempt.
        AjusteContribuicaoPrevidenciaPisCofins vo = (AjusteContribuicaoPrevidenciaPisCofins) currentObject;
        retValue = TextValidation.validateRequired(vo.getIndicadorAjuste());
        if (!retValue) {
            DialogsHelper.showError("Informe o Indicador do Tipo de Ajuste!");
            rdbAjusteReducao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getCodigoAjuste());
        if (!retValue) {
            DialogsHelper.showError("Informe o Código de Ajuste!");
            cmbCodigoAjuste.requestFocus();
            return false;
        }
        // Only null and exactly zero are rejected, so negative amounts pass; for example, -5.0 is
        // accepted while 0.0 shows "Informe o valor de Ajuste!".
        if (vo.getValorAjuste() == null || vo.getValorAjuste() == 0) {
            DialogsHelper.showError("Informe o valor de Ajuste!");
            txtVrAjuste.requestFocus();
            return false;
        }
        return true;
    }

}

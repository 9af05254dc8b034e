/*
 * A Swing form for a diagnosis-type record with an identifier, a registration date, a company, a
 * description, and a choice between Processo and Produto/Materia-prima/insumo.
 * currentObjectToScreen copies a loaded TipoDiagnosticoOS into the widgets and keeps its update
 * timestamp in the dataAtualizacao field. screenToCurrentObject then builds a new object from the
 * widgets plus that saved timestamp. The diagnosis kind is stored as a short, 0 for Processo and 1
 * otherwise. isValidBeforeSave checks the rebuilt object, and getDAO returns the matching DAO from
 * DAOFactory.
 */
package mentor.gui.frame.cadastros.manufatura.tipodiagnosticoos;

import com.touchcomp.basementor.model.vo.TipoDiagnosticoOS;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.sql.Timestamp;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

public class TipoDiagnosticoOSFrame extends BasePanel {

    private ContatoPanel contatoPanel1;
    private ContatoButtonGroup groupTipoDiagnostico;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblDescricao;
    private ContatoRadioButton rdbProcesso;
    private ContatoRadioButton rdbProdutoMatPrima;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;

    /**
     * Places the form on a GridBagLayout: labels in rows 0 and 2, and identifier, date and company
     * side by side in row 1 (columns 0 to 2). The description sits in row 3 spanning ten columns,
     * and the radio panel in row 5.
     */
    private void initComponents() {

        groupTipoDiagnostico = new ContatoButtonGroup();
        lblCodigo = new ContatoLabel();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtIdentificador = new IdentificadorTextField();
        txtEmpresa = new EmpresaTextField();
        contatoPanel1 = new ContatoPanel();
        rdbProcesso = new ContatoRadioButton();
        rdbProdutoMatPrima = new ContatoRadioButton();

        setLayout(new java.awt.GridBagLayout());

        lblCodigo.setText("Identificador");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(4, 5, 0, 0);
        add(lblCodigo, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        txtDescricao.setToolTipText("Informe a Descrição da Espécie");
        // Minimum and preferred size are both 300 by 18 pixels, so the layout keeps the field at
        // that size whatever text it holds.
        txtDescricao.setMinimumSize(new java.awt.Dimension(300, 18));
        txtDescricao.setPreferredSize(new java.awt.Dimension(300, 18));
        txtDescricao.putClientProperty("ACCESS", 1);
        txtDescricao.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 2, 0);
        add(txtDescricao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 2, 0);
        add(txtDataCadastro, gridBagConstraints);

        // This initial text is replaced through setLong once a record is shown.
        txtIdentificador.setText("identificadorTextField1");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 2, 0);
        add(txtIdentificador, gridBagConstraints);

        txtEmpresa.setText("empresaTextField1");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // The company field's horizontal weight makes it take all extra width in row 1, which
        // keeps the identifier and date at their preferred widths.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 2, 0);
        add(txtEmpresa, gridBagConstraints);

        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Tipo Diagnostico"));
        groupTipoDiagnostico.add(rdbProcesso);
        rdbProcesso.setText("Processo");
        contatoPanel1.add(rdbProcesso, new java.awt.GridBagConstraints());

        groupTipoDiagnostico.add(rdbProdutoMatPrima);
        rdbProdutoMatPrima.setText("Produto/Materia-prima/insumo");
        contatoPanel1.add(rdbProdutoMatPrima, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // The vertical weight on this last row sends all spare height to row 5, so the rows above
        // stay at the top of the form.
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);
    }

    private final TLogger logger = TLogger.get(this.getClass());
    /**
     * Update timestamp of the record last shown. The screen has no widget for it, so it is held
     * here and written back by screenToCurrentObject, letting the value survive the trip from
     * object to screen and back.
     */
    private Timestamp dataAtualizacao;

    public TipoDiagnosticoOSFrame() {
        initComponents();
    }

    @Override
    public void currentObjectToScreen() {
        // When no object is loaded, nothing is copied and the widgets keep their current contents.
        if (currentObject != null) {
            TipoDiagnosticoOS vo = (TipoDiagnosticoOS) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            // Only 0 selects Processo. Every other value, including 1, selects the
            // Produto/Materia-prima/insumo button.
            if (vo.getTipoDiagnostico().shortValue() == 0) {
                rdbProcesso.setSelected(true);
            } else {
                rdbProdutoMatPrima.setSelected(true);
            }
            dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on every call. Properties with no widget reach it only when copied
        // explicitly, as dataAtualizacao is here.
        TipoDiagnosticoOS vo = new TipoDiagnosticoOS();
        // The description is upper-cased on its way into the object, e.g. "falha" is stored as
        // "FALHA". A null text leaves the description unset, and the check in isValidBeforeSave
        // then fails.
        if (txtDescricao.getText() != null) {
            vo.setDescricao(txtDescricao.getText().toUpperCase());
        }
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        // If neither button is selected, the else branch stores 1, the same value as choosing the
        // second button.
        if (rdbProcesso.isSelected()) {
            vo.setTipoDiagnostico((short) 0);
        } else {
            vo.setTipoDiagnostico((short) 1);
        }

        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        // Only delegates to BasePanel, so the inherited clearing applies unchanged.
        super.clearScreen();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOTipoDiagnosticoOS();
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;

        TipoDiagnosticoOS vo = (TipoDiagnosticoOS) currentObject;
        // Returns false without showing any message when no object has been built.
        if (vo == null) {
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Descrição é Obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }
        // When currentObject comes from screenToCurrentObject, this value is always 0 or 1,
        // because both branches there set it.
        retValue = TextValidation.validateRequired(vo.getTipoDiagnostico());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Tipo Diagnostico é Obrigatório!");
            rdbProcesso.requestFocus();
            return false;
        }
        return retValue;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // Delegates to BasePanel and lets its ExceptionService propagate to the caller.
        super.confirmAction();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }
}

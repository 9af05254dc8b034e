/*
 * Swing form that edits one ModeloFiscalIpi record: its direction (entry or exit), IPI incidence,
 * whether IPI is recovered, rate type and rate, whether IPI enters the ICMS base, which extras
 * enter the base, an enquadramento class and an active flag. It follows the BasePanel cycle.
 * afterShow loads the incidence combo from the database, currentObjectToScreen copies the
 * inherited currentObject into the controls, and screenToCurrentObject writes them back into that
 * object or a new one. isValidBeforeSave checks the result, and confirmAction refuses to save an
 * inactivation while the fiscal model service still finds models using the record. Each radio
 * group maps to a Short code (rate type: 0 none, 1 product, 2 informed, 3 NCM). Three
 * listener-driven rule methods enable, disable and clear the rate field and ICMS-base radios
 * whenever the frame is not in state 0.
 */
package mentor.gui.frame.dadosbasicos.modelofiscal;

import com.touchcomp.basementor.model.vo.ClasseEnquadramentoIPI;
import com.touchcomp.basementor.model.vo.IncidenciaIpi;
import com.touchcomp.basementor.model.vo.ModeloFiscalIpi;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.modelofiscal.ServiceModeloFiscalImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.sql.Timestamp;
import java.util.Collection;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * The inherited currentObject is the only link between these controls and the record. It can be
 * null until a record is found or created, which is why both copy methods test it before casting.
 */
public class ModeloFiscalIpiFrame extends BasePanel {

    private static final TLogger logger = TLogger.get(ModeloFiscalIpiFrame.class);
    /**
     * No control shows the last-update timestamp, so it is held here between currentObjectToScreen
     * and screenToCurrentObject and written back unchanged.
     */
    private Timestamp dataAtualizacao;
    /**
     * Each button group keeps at most one radio selected. After clearSelection none is selected,
     * and screenToCurrentObject then leaves the matching field untouched.
     */
    private ContatoButtonGroup buttonGroupEntradaSaida;
    private ContatoButtonGroup buttonGroupIpiBcIcms;
    private ContatoButtonGroup buttonGroupRecIPI;
    private ContatoButtonGroup buttonGroupTipoAliquotaIpi;
    private ContatoCheckBox chcIncluirDescontoBC;
    private ContatoCheckBox chcIncluirDespAcessBC;
    private ContatoCheckBox chcIncluirFreteBC;
    private ContatoCheckBox chcIncluirSeguroBC;
    private ContatoCheckBox ckcAtivo;
    /**
     * Holds IncidenciaIpi objects. It stays empty until afterShow installs a model, so selections
     * made before then have nothing to match.
     */
    private ContatoComboBox cmbIncidenciaIpi;
    private ContatoLabel cmbNatureza5;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel12;
    private ContatoPanel contatoPanel23;
    private ContatoPanel contatoPanel4;
    /**
     * Search panel for a ClasseEnquadramentoIPI. Its DAO is set in the constructor, and its
     * current object is copied straight into the record.
     */
    private SearchEntityFrame pnlClasseEnqIpi;
    private ContatoRadioButton rdbAliquotaInformadaIpi;
    private ContatoRadioButton rdbAliquotaNCM;
    private ContatoRadioButton rdbAliquotaProdutoIpi;
    private ContatoRadioButton rdbEntrada;
    private ContatoRadioButton rdbIpiBCNao;
    private ContatoRadioButton rdbIpiBCSim;
    private ContatoRadioButton rdbNaoRecuperarIPI;
    private ContatoRadioButton rdbRecuperarIPI;
    private ContatoRadioButton rdbSaida;
    private ContatoRadioButton rdbSemIncidenciaIPI;
    /**
     * Only the "Aliquota Informada" type requires a value here. The rule methods clear and disable
     * this field for every other choice they handle.
     */
    private ContatoDoubleTextField txtAliquotaIpi;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;

    /**
     * initComponents must run first because every control field is null until it is built. "Não"
     * is then preselected so a new record has a recovery answer even if the user never touches
     * that group.
     */
    public ModeloFiscalIpiFrame() {
        initComponents();
        rdbNaoRecuperarIPI.setSelected(true);
        pnlClasseEnqIpi.setBaseDAO(DAOFactory.getInstance().getClasseEnquadramentoIpiDAO());
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        buttonGroupRecIPI = new ContatoButtonGroup();
        buttonGroupTipoAliquotaIpi = new ContatoButtonGroup();
        buttonGroupIpiBcIcms = new ContatoButtonGroup();
        buttonGroupEntradaSaida = new ContatoButtonGroup();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel4 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        cmbIncidenciaIpi = new ContatoComboBox();
        cmbNatureza5 = new ContatoLabel();
        contatoPanel4 = new ContatoPanel();
        rdbRecuperarIPI = new ContatoRadioButton();
        rdbNaoRecuperarIPI = new ContatoRadioButton();
        contatoPanel11 = new ContatoPanel();
        rdbAliquotaProdutoIpi = new ContatoRadioButton();
        rdbAliquotaInformadaIpi = new ContatoRadioButton();
        rdbSemIncidenciaIPI = new ContatoRadioButton();
        rdbAliquotaNCM = new ContatoRadioButton();
        contatoLabel5 = new ContatoLabel();
        txtAliquotaIpi = new ContatoDoubleTextField();
        contatoPanel12 = new ContatoPanel();
        rdbIpiBCSim = new ContatoRadioButton();
        rdbIpiBCNao = new ContatoRadioButton();
        contatoPanel23 = new ContatoPanel();
        rdbEntrada = new ContatoRadioButton();
        rdbSaida = new ContatoRadioButton();
        ckcAtivo = new ContatoCheckBox();
        chcIncluirFreteBC = new ContatoCheckBox();
        chcIncluirDescontoBC = new ContatoCheckBox();
        chcIncluirSeguroBC = new ContatoCheckBox();
        chcIncluirDespAcessBC = new ContatoCheckBox();
        pnlClasseEnqIpi = new SearchEntityFrame();

        // One GridBagLayout grid holds the whole form. The gridy values below set the vertical
        // order: identifier 0–1, description 2–3, class search 6, base checkboxes 7, direction 12,
        // incidence 15–16, recovery 17, rate type 20, rate 22–23, ICMS base 24.
        setLayout(new java.awt.GridBagLayout());

        contatoLabel1.setText("Identificador");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel4.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        // Minimum and preferred size are both fixed, so the description keeps its 600-pixel width
        // even when the panel is narrower.
        txtDescricao.setMinimumSize(new java.awt.Dimension(600, 18));
        txtDescricao.setPreferredSize(new java.awt.Dimension(600, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 27;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        // Item events arrive for deselection as well as selection. The handler ignores the event
        // and isIncidenciaIpi reads the combo's current selection, so each call applies the rule
        // for the item now chosen.
        cmbIncidenciaIpi.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbIncidenciaIpiItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(cmbIncidenciaIpi, gridBagConstraints);

        cmbNatureza5.setText("Incidencia do IPI");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(cmbNatureza5, gridBagConstraints);

        // Radios for whether IPI is recovered. They are stored as 1 for "Sim" and 0 for "Não", and
        // a missing value is shown as "Não".
        contatoPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder("Recuperar IPI"));
        contatoPanel4.setMinimumSize(new java.awt.Dimension(120, 50));
        contatoPanel4.setPreferredSize(new java.awt.Dimension(120, 50));

        buttonGroupRecIPI.add(rdbRecuperarIPI);
        rdbRecuperarIPI.setText("Sim");
        contatoPanel4.add(rdbRecuperarIPI, new java.awt.GridBagConstraints());

        buttonGroupRecIPI.add(rdbNaoRecuperarIPI);
        rdbNaoRecuperarIPI.setText("Não");
        contatoPanel4.add(rdbNaoRecuperarIPI, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(contatoPanel4, gridBagConstraints);

        // The four rate-type radios share one button group. Their gridy inside this panel sets the
        // visual order product, NCM, informed, none, which differs from the order they are created
        // in.
        contatoPanel11.setBorder(javax.swing.BorderFactory.createTitledBorder("Tipo de Aliquota IPI"));
        contatoPanel11.setMinimumSize(new java.awt.Dimension(180, 150));
        contatoPanel11.setPreferredSize(new java.awt.Dimension(180, 150));

        buttonGroupTipoAliquotaIpi.add(rdbAliquotaProdutoIpi);
        rdbAliquotaProdutoIpi.setText("Aliquota do Produto");
        rdbAliquotaProdutoIpi.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbAliquotaProdutoIpiActionPerformed(evt);
            }
        });
        // A default GridBagConstraints has gridx and gridy RELATIVE, so the first radio lands in
        // the panel's first cell, above the NCM radio at gridy 1.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel11.add(rdbAliquotaProdutoIpi, gridBagConstraints);

        buttonGroupTipoAliquotaIpi.add(rdbAliquotaInformadaIpi);
        rdbAliquotaInformadaIpi.setText("Aliquota Informada");
        // Informed and product rates share isAliquotaProdutoIpi. That method enables the rate
        // field only when the informed option is the one selected.
        rdbAliquotaInformadaIpi.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbAliquotaInformadaIpiActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel11.add(rdbAliquotaInformadaIpi, gridBagConstraints);

        buttonGroupTipoAliquotaIpi.add(rdbSemIncidenciaIPI);
        rdbSemIncidenciaIPI.setText("Sem Incidência de IPI");
        rdbSemIncidenciaIPI.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbSemIncidenciaIPIActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel11.add(rdbSemIncidenciaIPI, gridBagConstraints);

        buttonGroupTipoAliquotaIpi.add(rdbAliquotaNCM);
        rdbAliquotaNCM.setText("Aliquota NCM");
        rdbAliquotaNCM.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbAliquotaNCMActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel11.add(rdbAliquotaNCM, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoPanel11, gridBagConstraints);

        contatoLabel5.setText("Aliquota IPI");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtAliquotaIpi, gridBagConstraints);

        // Answers whether IPI forms part of the ICMS base, stored as 1 or 0. The rule methods
        // force "Não" when IPI is not calculated.
        contatoPanel12.setBorder(javax.swing.BorderFactory.createTitledBorder("IPI é Base de Calculo do ICMS ?"));
        contatoPanel12.setMinimumSize(new java.awt.Dimension(200, 50));
        contatoPanel12.setPreferredSize(new java.awt.Dimension(200, 50));

        buttonGroupIpiBcIcms.add(rdbIpiBCSim);
        rdbIpiBCSim.setText("Sim");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel12.add(rdbIpiBCSim, gridBagConstraints);

        buttonGroupIpiBcIcms.add(rdbIpiBCNao);
        rdbIpiBCNao.setText("Não");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel12.add(rdbIpiBCNao, gridBagConstraints);

        // This is the only component with weights, so all extra width and height collects at the
        // bottom row and the other controls stay packed at the top left.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoPanel12, gridBagConstraints);

        // Sets the operation direction, stored as 0 for entry and 1 for exit. validarIncidenciaIpi
        // checks the chosen incidence against it.
        contatoPanel23.setBorder(javax.swing.BorderFactory.createTitledBorder("Entrada/Saída"));
        contatoPanel23.setMinimumSize(new java.awt.Dimension(250, 50));
        contatoPanel23.setPreferredSize(new java.awt.Dimension(250, 50));

        buttonGroupEntradaSaida.add(rdbEntrada);
        rdbEntrada.setText("Entrada");
        contatoPanel23.add(rdbEntrada, new java.awt.GridBagConstraints());

        buttonGroupEntradaSaida.add(rdbSaida);
        rdbSaida.setText("Saída");
        contatoPanel23.add(rdbSaida, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        add(contatoPanel23, gridBagConstraints);

        // Placed in column 3 of row 1, beside the identifier field. The left inset of 50 keeps a
        // gap between them.
        ckcAtivo.setText("Ativo");
        ckcAtivo.setMinimumSize(new java.awt.Dimension(70, 18));
        ckcAtivo.setPreferredSize(new java.awt.Dimension(70, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 50, 0, 0);
        add(ckcAtivo, gridBagConstraints);

        // The four base checkboxes share row 7. Their gridx values put them in the order freight,
        // insurance, discount, accessory expenses, not the order they are built.
        chcIncluirFreteBC.setText("(+) Incluir Frete BC");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        add(chcIncluirFreteBC, gridBagConstraints);

        chcIncluirDescontoBC.setText("(-) Incluir Desconto BC");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        add(chcIncluirDescontoBC, gridBagConstraints);

        chcIncluirSeguroBC.setText("(+) Incluir Seguro BC");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        add(chcIncluirSeguroBC, gridBagConstraints);

        chcIncluirDespAcessBC.setText("(+) Incluir Desp. Acess. BC");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
        add(chcIncluirDespAcessBC, gridBagConstraints);

        // The class search spans 18 columns at row 6 and sits between the description and the base
        // checkboxes.
        pnlClasseEnqIpi.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(4, 6, 0, 0);
        add(pnlClasseEnqIpi, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Reapplies the incidence rule each time the combo selection changes.
     */
    private void cmbIncidenciaIpiItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cmbIncidenciaIpiItemStateChanged
        isIncidenciaIpi();
    }//GEN-LAST:event_cmbIncidenciaIpiItemStateChanged

    private void rdbAliquotaProdutoIpiActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rdbAliquotaProdutoIpiActionPerformed
        isAliquotaProdutoIpi();
    }//GEN-LAST:event_rdbAliquotaProdutoIpiActionPerformed

    private void rdbAliquotaInformadaIpiActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rdbAliquotaInformadaIpiActionPerformed
        isAliquotaProdutoIpi();
    }//GEN-LAST:event_rdbAliquotaInformadaIpiActionPerformed

    /**
     * Forwards to the overload with no parameters, which holds the rule for "Sem Incidência de
     * IPI".
     */
    private void rdbSemIncidenciaIPIActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rdbSemIncidenciaIPIActionPerformed
        rdbSemIncidenciaIPIActionPerformed();
    }//GEN-LAST:event_rdbSemIncidenciaIPIActionPerformed

    private void rdbAliquotaNCMActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rdbAliquotaNCMActionPerformed
    }//GEN-LAST:event_rdbAliquotaNCMActionPerformed

    /**
     * With a null currentObject nothing happens and the controls keep their previous values.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            ModeloFiscalIpi vo = (ModeloFiscalIpi) currentObject;
            // A null identifier leaves the field unchanged, so the record does not clear an id
            // already shown.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            ckcAtivo.setSelectedFlag(vo.getAtivo());
            dataAtualizacao = vo.getDataAtualizacao();
            txtDescricao.setText(vo.getDescricao());
            // A direction other than 0 or 1, or a null one, selects neither radio. The radios then
            // keep whatever the earlier state or clearScreen left.
            if ((vo.getEntradaSaida() != null) && (vo.getEntradaSaida() == 0)) {
                rdbEntrada.setSelected(true);
            } else if ((vo.getEntradaSaida() != null) && (vo.getEntradaSaida() == 1)) {
                rdbSaida.setSelected(true);
            }
            // Matches by equals against the IncidenciaIpi entries that afterShow loaded. Setting
            // the item fires the item listener, so the incidence rule may run during this copy.
            cmbIncidenciaIpi.setSelectedItem(vo.getIncidenciaIpi());
            if ((vo.getRecuperarTributosIPI() != null) && (vo.getRecuperarTributosIPI() == 1)) {
                rdbRecuperarIPI.setSelected(true);
            } else {
                rdbNaoRecuperarIPI.setSelected(true);
            }
            // Any value other than 1, 2 or 3 is shown as no incidence. For example, a null rate
            // type or a 0 selects rdbSemIncidenciaIPI, and screenToCurrentObject stores that radio
            // back as 0.
            if ((vo.getTipoAliquotaIpi() != null) && (vo.getTipoAliquotaIpi() == 1)) {
                rdbAliquotaProdutoIpi.setSelected(true);
            } else if ((vo.getTipoAliquotaIpi() != null) && (vo.getTipoAliquotaIpi() == 2)) {
                rdbAliquotaInformadaIpi.setSelected(true);
            } else if ((vo.getTipoAliquotaIpi() != null) && (vo.getTipoAliquotaIpi() == 3)) {
                rdbAliquotaNCM.setSelected(true);
            } else {
                rdbSemIncidenciaIPI.setSelected(true);
            }
            txtAliquotaIpi.setDouble(vo.getAliquotaIpi());
            if ((vo.getIpiCompoeBcIcms() != null) && (vo.getIpiCompoeBcIcms() == 1)) {
                rdbIpiBCSim.setSelected(true);
            } else {
                rdbIpiBCNao.setSelected(true);
            }
            chcIncluirDescontoBC.setSelectedFlag(vo.getIncluiDesconto());
            chcIncluirDespAcessBC.setSelectedFlag(vo.getIncluiDespAcess());
            chcIncluirFreteBC.setSelectedFlag(vo.getIncluiFrete());
            chcIncluirSeguroBC.setSelectedFlag(vo.getIncluiSeguro());

            // The class panel receives the record's class and then renders it itself. Both calls
            // are needed for the class to appear on screen.
            pnlClasseEnqIpi.setCurrentObject(vo.getClasseEnquadramentoIpi());
            pnlClasseEnqIpi.currentObjectToScreen();
        }
    }

    /**
     * Reuses the loaded record when there is one, so fields that no control covers keep their
     * values. Otherwise it starts from a new ModeloFiscalIpi. The result is always stored back
     * into currentObject.
     */
    @Override
    public void screenToCurrentObject() {
        ModeloFiscalIpi vo = null;
        if (currentObject != null) {
            vo = (ModeloFiscalIpi) currentObject;
        } else {
            vo = new ModeloFiscalIpi();
        }
        // Only a positive identifier is copied. A blank or zero field leaves the record's
        // identifier as it was, for example null on a new record.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setAtivo(ckcAtivo.isSelectedFlag());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDescricao(txtDescricao.getText());
        vo.setIncidenciaIpi((IncidenciaIpi) cmbIncidenciaIpi.getSelectedItem());
        // The Short fields are written only when a radio is selected. With no selection the record
        // keeps its previous value, so a cleared group on a new record leaves null for
        // isValidBeforeSave to report.
        if (rdbEntrada.isSelected()) {
            vo.setEntradaSaida((short) 0);
        } else if (rdbSaida.isSelected()) {
            vo.setEntradaSaida((short) 1);
        }
        if (rdbRecuperarIPI.isSelected()) {
            vo.setRecuperarTributosIPI((short) 1);
        } else if (rdbNaoRecuperarIPI.isSelected()) {
            vo.setRecuperarTributosIPI((short) 0);
        }

        // These codes are the inverse of currentObjectToScreen: product 1, informed 2, none 0, NCM
        // 3.
        if (rdbAliquotaProdutoIpi.isSelected()) {
            vo.setTipoAliquotaIpi((short) 1);
        } else if (rdbAliquotaInformadaIpi.isSelected()) {
            vo.setTipoAliquotaIpi((short) 2);
        } else if (rdbSemIncidenciaIPI.isSelected()) {
            vo.setTipoAliquotaIpi((short) 0);
        } else if (rdbAliquotaNCM.isSelected()) {
            vo.setTipoAliquotaIpi((short) 3);
        }
        vo.setAliquotaIpi(txtAliquotaIpi.getDouble());
        if (rdbIpiBCSim.isSelected()) {
            vo.setIpiCompoeBcIcms((short) 1);
        } else if (rdbIpiBCNao.isSelected()) {
            vo.setIpiCompoeBcIcms((short) 0);
        }
        // The search panel returns an Object, which is cast to the class type. A null selection is
        // stored as null.
        vo.setClasseEnquadramentoIpi((ClasseEnquadramentoIPI) pnlClasseEnqIpi.getCurrentObject());
        vo.setIncluiDesconto(chcIncluirDescontoBC.isSelectedFlag());
        vo.setIncluiDespAcess(chcIncluirDespAcessBC.isSelectedFlag());
        vo.setIncluiFrete(chcIncluirFreteBC.isSelectedFlag());
        vo.setIncluiSeguro(chcIncluirSeguroBC.isSelectedFlag());
        currentObject = vo;
    }

    /**
     * The record DAO comes from CoreDAOFactory, while the lookup DAOs in this class come from
     * DAOFactory.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOModeloFiscalIpi();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Incidence entries are a required dependency. A service error is logged and rethrown with its
     * message added, and an empty or null result is also reported as a FrameDependenceException.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        Collection lista = null;
        try {
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getIncidenciaIpiDAO());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException("Erro ao pesquisar Incidência IPI." + ex.getMessage());
        }
        if (lista == null || lista.isEmpty()) {
            throw new FrameDependenceException("Incidências de IPI não cadastradas. Entre em contato com o Suporte Técnico!");
        }
        // The combo gets a fresh model built from the loaded list. A DefaultComboBoxModel built
        // from an array starts with its first entry selected.
        DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
        cmbIncidenciaIpi.setModel(model);
    }

    /**
     * After the base clearing, three radio groups are emptied so they show no choice. The recovery
     * group is not cleared here and keeps its selection.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        buttonGroupIpiBcIcms.clearSelection();
        buttonGroupTipoAliquotaIpi.clearSelection();
        buttonGroupEntradaSaida.clearSelection();
    }

    /**
     * Works on currentObject, so screenToCurrentObject must run first. Checks stop at the first
     * failure, which shows a message, moves focus to the control involved and returns false.
     */
    @Override
    public boolean isValidBeforeSave() {
        Boolean value = true;
        ModeloFiscalIpi vo = (ModeloFiscalIpi) currentObject;
        value = TextValidation.validateRequired(vo.getDescricao());
        if (!value) {
            DialogsHelper.showError("O Campo Descrição é Obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }
        value = TextValidation.validateRequired(vo.getEntradaSaida());
        if (!value) {
            DialogsHelper.showError("O Campo Entrada/Saída Ipi é Obrigatório!");
            rdbEntrada.requestFocus();
            return false;
        }
        value = TextValidation.validateRequired(vo.getIncidenciaIpi());
        if (!value) {
            DialogsHelper.showError("O Campo Incidencia IPI é Obrigatório!");
            cmbIncidenciaIpi.requestFocus();
            return false;
        }
        // Runs after direction and incidence are known to be present, because validarIncidenciaIpi
        // unboxes the direction and reads the incidence code.
        value = validarIncidenciaIpi(vo);
        if (value == false) {
            return false;
        }
        value = TextValidation.validateRequired(vo.getRecuperarTributosIPI());
        if (!value) {
            DialogsHelper.showError("O Campo Recuperar IPI é Obrigatório!");
            rdbRecuperarIPI.requestFocus();
            return false;
        }
        value = TextValidation.validateRequired(vo.getTipoAliquotaIpi());
        if (!value) {
            DialogsHelper.showError("O Campo Tipo de Alíquota IPI é Obrigatório!");
            rdbAliquotaProdutoIpi.requestFocus();
            return false;
        }
        // The rate is required only for informed rates. Rate type 2 with 0.0 fails, while rate
        // type 1 with 0.0 passes. The value is read from the field, which screenToCurrentObject
        // has already copied into the record.
        if (vo.getTipoAliquotaIpi() == 2) {
            value = txtAliquotaIpi.getDouble() > 0;
            if (!value) {
                DialogsHelper.showError("O Campo Alíquota IPI é Obrigatório!");
                txtAliquotaIpi.requestFocus();
                return false;
            }
        }
        value = TextValidation.validateRequired(vo.getIpiCompoeBcIcms());
        if (!value) {
            DialogsHelper.showError("O Campo IPI compõem BC ICMS é Obrigatório!");
            rdbIpiBCSim.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * If the chosen incidence has calculaIpi 0, the product and informed radios and the rate field
     * are disabled and cleared. The ICMS-base radios are forced to "Não" and disabled. Any other
     * value re-enables those controls without changing their selections.
     */
    private void isIncidenciaIpi() {
        if (getCurrentState() != 0) { //Quando o frame estiver em estado neutro não efetuar as regras.
            if (cmbIncidenciaIpi.getSelectedItem() != null) {
                if (((IncidenciaIpi) cmbIncidenciaIpi.getSelectedItem()).getCalculaIpi() == 0) {
                    buttonGroupTipoAliquotaIpi.clear();
                    rdbAliquotaProdutoIpi.setEnabled(false);
                    rdbAliquotaInformadaIpi.setEnabled(false);
                    txtAliquotaIpi.clear();
                    txtAliquotaIpi.setEnabled(false);
                    // Each group is cleared before its radios are set again, so only the forced
                    // choices remain: "Não" for the ICMS base and no incidence for the rate type.
                    buttonGroupIpiBcIcms.clear();
                    rdbIpiBCSim.setEnabled(false);
                    rdbIpiBCNao.setEnabled(false);
                    rdbIpiBCNao.setSelected(true);
                    rdbSemIncidenciaIPI.setSelected(true);
                } else {
                    rdbAliquotaProdutoIpi.setEnabled(true);
                    rdbAliquotaInformadaIpi.setEnabled(true);
                    txtAliquotaIpi.setEnabled(true);
                    rdbIpiBCSim.setEnabled(true);
                    rdbIpiBCNao.setEnabled(true);
                }
            }
        }
    }

    /**
     * Informed rate enables the rate field and the ICMS-base radios. Any other choice reaching
     * here clears and disables the rate field and clears the ICMS-base group, leaving those radios
     * enabled with none selected.
     */
    private void isAliquotaProdutoIpi() {
        if (getCurrentState() != 0) { //Quando o frame estiver em estado neutro não efetuar as regras.
            if (rdbAliquotaInformadaIpi.isSelected()) {
                txtAliquotaIpi.setEnabled(true);
                rdbIpiBCSim.setEnabled(true);
                rdbIpiBCNao.setEnabled(true);
            } else {
                txtAliquotaIpi.clear();
                txtAliquotaIpi.setEnabled(false);
                buttonGroupIpiBcIcms.clear();
            }
        }
    }

    /**
     * Selecting no incidence clears and disables the rate field and fixes the ICMS base at "Não"
     * with both radios disabled. The else branch re-enables them, but it runs only if the handler
     * fires while the radio is not selected.
     */
    private void rdbSemIncidenciaIPIActionPerformed() {
        if (getCurrentState() != 0) { //Quando o frame estiver em estado neutro não efetuar as regras.
            if (rdbSemIncidenciaIPI.isSelected()) {
                txtAliquotaIpi.setEnabled(false);
                txtAliquotaIpi.clear();
                rdbIpiBCNao.setEnabled(false);
                rdbIpiBCSim.setEnabled(false);
                rdbIpiBCNao.setSelected(true);
            } else {
                txtAliquotaIpi.setEnabled(true);
                rdbIpiBCNao.setEnabled(true);
                rdbIpiBCSim.setEnabled(true);
            }
        }
    }

    /**
     * Runs after super.newAction, so these defaults sit on top of the base new-record setup. A new
     * model starts active with all four base extras included.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        ckcAtivo.setSelected(true);
        chcIncluirDescontoBC.setSelected(true);
        chcIncluirDespAcessBC.setSelected(true);
        chcIncluirFreteBC.setSelected(true);
        chcIncluirSeguroBC.setSelected(true);
    }

    @Override
    public void confirmAction() throws ExceptionService {

        ModeloFiscalIpi vo = (ModeloFiscalIpi) currentObject;

        // The usage check runs only when the record is being inactivated, that is when ativo is 0.
        // Active records go straight to the base confirm.
        if (isEquals(vo.getAtivo(), (short) 0)) {

            ServiceModeloFiscalImpl service = Context.get(ServiceModeloFiscalImpl.class);

            // Throwing here stops the method before super.confirmAction, so nothing is saved and
            // the caller receives the message.
            if (service.existeModeloFiscalAtivoComModFiscalIpi(vo)) {
                throw new ExceptionService("Existe Modelos Fiscais Que Utilizam o Modelo Fiscal IPI que deseja inativar.");
            }
        }

        super.confirmAction();
    }

    /**
     * Rejects incidence codes reserved for the other direction. For example, exit (1) with code
     * "50" passes, while exit with "00" fails with the message naming entry operations. Entry (0)
     * with "99" fails the same way. Codes in neither list pass for both directions.
     */
    private Boolean validarIncidenciaIpi(ModeloFiscalIpi vo) {
        // getEntradaSaida is unboxed, so this requires a non-null direction, which
        // isValidBeforeSave checks before calling.
        if (vo.getEntradaSaida() == 1) {
            if (vo.getIncidenciaIpi().getCodigo().equals("00") || vo.getIncidenciaIpi().getCodigo().equals("01") || vo.getIncidenciaIpi().getCodigo().equals("02")
                    || vo.getIncidenciaIpi().getCodigo().equals("03") || vo.getIncidenciaIpi().getCodigo().equals("04") || vo.getIncidenciaIpi().getCodigo().equals("05")
                    || vo.getIncidenciaIpi().getCodigo().equals("49")) {
                DialogsHelper.showError("A incidência de IPI cadastrada é para operações de Entrada!");
                cmbIncidenciaIpi.requestFocus();
                return false;
            }
        }
        if (vo.getEntradaSaida() == 0) {
            if (vo.getIncidenciaIpi().getCodigo().equals("50") || vo.getIncidenciaIpi().getCodigo().equals("51") || vo.getIncidenciaIpi().getCodigo().equals("52")
                    || vo.getIncidenciaIpi().getCodigo().equals("53") || vo.getIncidenciaIpi().getCodigo().equals("54") || vo.getIncidenciaIpi().getCodigo().equals("55")
                    || vo.getIncidenciaIpi().getCodigo().equals("99")) {
                DialogsHelper.showError("A incidência de IPI cadastrada é para operações de Saída!");
                cmbIncidenciaIpi.requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * Lets a caller preset the direction and description. entradaSaida must not be null because
     * equals is called on it. Any value other than 0 selects exit.
     */
    public void setPropertiesDefault(Short entradaSaida, String descricao) {
        if (entradaSaida.equals((short) 0)) {
            rdbEntrada.setSelected(true);
        } else {
            rdbSaida.setSelected(true);
        }
        txtDescricao.setText(descricao);
        // Both direction radios become read-only, so the user cannot change the direction the
        // caller chose. The checkboxes get the same defaults as newAction.
        rdbEntrada.setReadOnly();
        rdbSaida.setReadOnly();
        chcIncluirDescontoBC.setSelected(true);
        chcIncluirDespAcessBC.setSelected(true);
        chcIncluirFreteBC.setSelected(true);
        chcIncluirSeguroBC.setSelected(true);
        ckcAtivo.setSelected(true);

    }

    /**
     * Calls the base search with false whatever the caller would have passed.
     */
    @Override
    public boolean findAction() throws ExceptionService {
        return super.findAction(false);
    }

    /**
     * The caller's useClassFilter argument is ignored and false is always passed on.
     */
    @Override
    public void findFromPrimaryKey(final Object key, final boolean useClassFilter) {
        super.findFromPrimaryKey(key, false);
    }

    /**
     * Disables every input control declared in this class, including each radio in all four
     * groups. Nothing in this class turns them all back on, though the rule methods re-enable the
     * rate field and some radios when they run.
     */
    public void desabilitarCampos() {
        txtIdentificador.setEnabled(false);
        ckcAtivo.setEnabled(false);
        txtDescricao.setEnabled(false);
        pnlClasseEnqIpi.setEnabled(false);
        chcIncluirDespAcessBC.setEnabled(false);
        chcIncluirDescontoBC.setEnabled(false);
        chcIncluirSeguroBC.setEnabled(false);
        chcIncluirFreteBC.setEnabled(false);
        rdbEntrada.setEnabled(false);
        rdbSaida.setEnabled(false);
        cmbIncidenciaIpi.setEnabled(false);
        rdbRecuperarIPI.setEnabled(false);
        rdbNaoRecuperarIPI.setEnabled(false);
        rdbAliquotaInformadaIpi.setEnabled(false);
        rdbAliquotaNCM.setEnabled(false);
        rdbAliquotaProdutoIpi.setEnabled(false);
        rdbSemIncidenciaIPI.setEnabled(false);
        txtAliquotaIpi.setEnabled(false);
        rdbIpiBCNao.setEnabled(false);
        rdbIpiBCSim.setEnabled(false);
    }

}

/*
 * Panel that looks up a manufacturing lot by the code typed into its text field, limited to the
 * product of the grade/colour given through setGradeCor, and shows the lot's identifier,
 * fabrication date and validity date. Losing focus on the code field starts the lookup, which
 * stores the found lot and copies it into the fields. getLoteFabricacao later copies the edited
 * fields back into that same object. Storing a lot also records an access state taken from its
 * single-lot flag, and manageStateComponents applies that state to the child components.
 */
package mentor.gui.components.swing.entityfinder.especificos.lotefabricacao;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementorlogger.TLogger;

import contato.interfaces.ContatoClearComponent;
import contato.manage.ContatoManageComponents;

import mentor.gui.dialogs.DialogsHelper;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;

import mentorcore.exceptions.ExceptionService;

public class SearchLoteFabricacaoFrame extends javax.swing.JPanel implements ContatoClearComponent {

    private GradeCor gradeCor;
    private LoteFabricacao loteFabricacao;
    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Access state, also kept as the ACCESS client property. While blocking is on, it is 0 for
     * single lots and 1 otherwise.
     */
    private int currentState;
    /**
     * When true, each setLoteFabricacao call recomputes currentState. No setter here changes this
     * flag.
     */
    private boolean bloquearQndLoteUnico = true;

    /**
     * Creates new form SearchLoteFabricacaoFrame
     */
    public SearchLoteFabricacaoFrame() {
        initComponents();
        // The identifier is display-only; it is filled from the found lot and never typed.
        txtIdentificador.setReadOnly();
        txtIdentificador.setEnabled(false);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        txtDataValidade = new contato.swing.ContatoDateTextField();
        lblDataValidade1 = new contato.swing.ContatoLabel();
        txtDataFabricacao = new contato.swing.ContatoDateTextField();
        lblDataFabricacao = new contato.swing.ContatoLabel();
        txtLoteFabricacao = new contato.swing.ContatoTextField();
        lblDataValidade = new contato.swing.ContatoLabel();
        contatoLabel1 = new contato.swing.ContatoLabel();
        txtIdentificador = new contato.swing.ContatoLongTextField();

        setLayout(new java.awt.GridBagLayout());

        // Grid layout: row 1 holds the labels and row 2 the fields. The identifier sits in column
        // 0, the lot code starts in column 2 and spans five columns, the fabrication date is in
        // column 7, and the validity date is in column 8, whose weightx of 1 takes any extra
        // width.
        java.awt.GridBagConstraints gridBagConstraints;
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 4);
        add(txtDataValidade, gridBagConstraints);

        lblDataValidade1.setText("Data de Validade");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(lblDataValidade1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(txtDataFabricacao, gridBagConstraints);

        lblDataFabricacao.setText("Data Fabricação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(lblDataFabricacao, gridBagConstraints);

        // Losing focus on the lot code is the only thing in this panel that triggers a lookup.
        txtLoteFabricacao.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtLoteFabricacaoFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(txtLoteFabricacao, gridBagConstraints);

        lblDataValidade.setText("Lote de Fabricação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(lblDataValidade, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        add(contatoLabel1, gridBagConstraints);

        txtIdentificador.setMinimumSize(new java.awt.Dimension(100, 18));
        txtIdentificador.setPreferredSize(new java.awt.Dimension(100, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        add(txtIdentificador, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void txtLoteFabricacaoFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtLoteFabricacaoFocusLost
        txtLoteFabricacaoFocusLost();
    }//GEN-LAST:event_txtLoteFabricacaoFocusLost

    private void txtLoteFabricacaoFocusLost() {
        // The lookup needs a product, which comes from the grade/colour. Without one, the typed
        // code is discarded after the error message.
        if (getGradeCor() == null) {
            DialogsHelper.showError("Primeiro, informe a Grade Cor!");
            txtLoteFabricacao.clear();
        } else {
            // An empty or whitespace-only code does nothing, so any earlier lot and field values
            // stay in place.
            if (txtLoteFabricacao.getText() != null && txtLoteFabricacao.getText().trim().length() > 0) {
                findLoteFabricacao();
            } else {
                return;
            }
        }
    }

    private void findLoteFabricacao() {
        try {
            // The result is stored through setLoteFabricacao before the checks below, so the
            // access state is updated even when nothing is found.
            setLoteFabricacao(LoteFabricacaoUtilities.findLoteFabricacao(txtLoteFabricacao.getText(), getGradeCor().getProdutoGrade().getProduto()));
            // A null result, or one without an identifier, leaves the date and identifier fields
            // unchanged, even though the held lot has already been replaced.
            if ((loteFabricacao == null) || (loteFabricacao.getIdentificador() == null)) {
                return;
            }
            txtDataFabricacao.setCurrentDate(loteFabricacao.getDataFabricacao());
            txtDataValidade.setCurrentDate(loteFabricacao.getDataValidade());
            // The code text is replaced with the value stored on the lot.
            txtLoteFabricacao.setText(loteFabricacao.getLoteFabricacao());
            txtIdentificador.setLong(loteFabricacao.getIdentificador());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar Lote de Fabricação.\n" + ex.getMessage());
        }
    }

    @Override
    public void clear() {
        txtDataFabricacao.clear();
        txtDataValidade.clear();
        txtIdentificador.clear();
        txtLoteFabricacao.clear();
        // Clearing also drops the grade/colour, so a new one must be set before the next lookup.
        setGradeCor(null);
        setLoteFabricacao(null);
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public LoteFabricacao getLoteFabricacao() {
        // Both the lot and the grade/colour are needed. The screen values are written into the
        // held object itself, so each call changes that instance. Without a grade/colour the
        // object is returned as it is.
        if (loteFabricacao != null && gradeCor != null) {
            loteFabricacao.setDataFabricacao(txtDataFabricacao.getCurrentDate());
            loteFabricacao.setDataValidade(txtDataValidade.getCurrentDate());
            loteFabricacao.setLoteFabricacao(txtLoteFabricacao.getText());
            loteFabricacao.setProduto(gradeCor.getProdutoGrade().getProduto());
            // The single-lot flag comes from the product, not from the field values.
            loteFabricacao.setUnico(gradeCor.getProdutoGrade().getProduto().getLoteUnico());
        }
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
        // Example: a lot whose unico is 1 gives state 0, while a null lot or any other value gives
        // state 1. The state is only recorded here; manageStateComponents must run to apply it.
        if (bloquearQndLoteUnico) {
            if (loteFabricacao != null && loteFabricacao.getUnico() == 1) {
                setCurrentState(0);
            } else {
                setCurrentState(1);
            }
        }
    }

    public void manageStateComponents() {
        // Applies the recorded state to this panel's components through the shared manager.
        ContatoManageComponents.manageComponentsStateInternal(this, getCurrentState(), false, 4);
    }

    public int getCurrentState() {
        return currentState;
    }

    public void setCurrentState(int currentState) {
        // The client property is written before the field, and both hold the same value after this
        // call.
        putClientProperty("ACCESS", currentState);
        this.currentState = currentState;
    }

    public void currentObjectToScreen() {
        // With no lot, the fields keep their current contents.
        if (loteFabricacao != null) {
            txtLoteFabricacao.setText(loteFabricacao.getLoteFabricacao());
            txtDataFabricacao.setCurrentDate(loteFabricacao.getDataFabricacao());
            txtDataValidade.setCurrentDate(loteFabricacao.getDataValidade());
            txtIdentificador.setLong(loteFabricacao.getIdentificador());
        }
    }

    public void setAndShowCurrentObject(Object currentObject) {
        // The argument must be a LoteFabricacao or null; anything else fails the cast.
        setLoteFabricacao((LoteFabricacao) currentObject);
        currentObjectToScreen();
    }

    // <editor-fold defaultstate="collapsed" desc="Variables Declaration">//GEN-BEGIN:variables
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel lblDataFabricacao;
    private contato.swing.ContatoLabel lblDataValidade;
    private contato.swing.ContatoLabel lblDataValidade1;
    private contato.swing.ContatoDateTextField txtDataFabricacao;
    private contato.swing.ContatoDateTextField txtDataValidade;
    private contato.swing.ContatoLongTextField txtIdentificador;
    private contato.swing.ContatoTextField txtLoteFabricacao;
    // End of variables declaration//GEN-END:variables
}

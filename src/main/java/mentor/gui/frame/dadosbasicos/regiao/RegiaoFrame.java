/*
 * Edits one geographic region record (Regiao) in the BasePanel screen framework, with the same
 * round trip as other basic-data screens. currentObjectToScreen fills the fields and keeps the
 * update timestamp, screenToCurrentObject builds a fresh Regiao from the fields, the active
 * checkbox and that timestamp, and isValidBeforeSave checks its name. Through New, newAction
 * checks the active box for a new region. Searches and primary-key lookups always pass false to
 * the parent, and confirmAction rewrites unique-constraint failures into a duplicate-description
 * message.
 */
package mentor.gui.frame.dadosbasicos.regiao;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.Regiao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.dialog.ContatoDialogsHelper;

import java.sql.Timestamp;
import java.util.Date;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.type.New;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;
import mentorcore.util.ExceptionUtilities;

public class RegiaoFrame extends BasePanel implements New{

   /**
    * Update timestamp copied from the shown record and written back on the next
    * screenToCurrentObject. clearScreen resets it, so new regions carry none.
    */
   private Timestamp dataAtualizacao;
   private TLogger logger = TLogger.get(Regiao.class);

    public RegiaoFrame() {
        initComponents();
    }

    @Override
    public void currentObjectToScreen(){
        if (this.currentObject != null){
            Regiao vo = (Regiao)currentObject;
            // Skipped when the record has no identifier yet, which leaves txtCodigo as it was. The
            // company must be non-null for the name lookup below.
            if (vo.getIdentificador() != null)
                txtCodigo.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getNome());
            // ToolMethods.isAffirmative maps the stored active flag to the checkbox, and
            // screenToCurrentObject writes it back as the SIM or NAO value.
            chkAtivo.setSelected(ToolMethods.isAffirmative(vo.getAtivo()));
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    @Override
    public void screenToCurrentObject(){
        com.touchcomp.basementor.model.vo.Regiao vo = new com.touchcomp.basementor.model.vo.Regiao();
        // A whitespace-only code counts as empty. Both branches assign the logged-in company, so
        // an edited region takes the current company; only the identifier depends on the code
        // field.
        if (txtCodigo.getText() != null && txtCodigo.getText().trim().length() > 0 ){
            vo.setIdentificador(txtCodigo.getLong());
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        vo.setAtivo(chkAtivo.isSelected() ? EnumConstantsMentorSimNao.SIM.getValue() : EnumConstantsMentorSimNao.NAO.getValue());
        // Upper-cased with the default locale, so "centro-oeste" is stored as "CENTRO-OESTE".
        vo.setNome(txtDescricao.getText().toUpperCase());
        vo.setDataCadastro(DateUtil.strToDate(txtDataCadastro.getText()));
        vo.setDataAtualizacao(dataAtualizacao);
        this.currentObject = vo;
    }

    @Override
    public void clearScreen(){
        // The parent clear runs first so the default date and company name set here survive.
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
    }

    @Override
    public void print() throws ExceptionService{
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getRegiaoDAO();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            // Matches any message containing UNIQUE rather than one constraint name, so every
            // unique-constraint failure is reported as a duplicate description. Other failures are
            // rethrown.
            if (ExceptionUtilities.findMessage(ex, "UNIQUE")){
                throw  new ExceptionService("Já existe uma região com esta descrição!");
            }else {
                throw ex;
            }
        }
    }

    @Override
    public boolean isValidBeforeSave(){
        boolean retValue = true;
        // Reads the record built by screenToCurrentObject. A null record or a blank name blocks
        // the save, and the name case also shows an error and focuses txtDescricao.
        Regiao vo = (Regiao)this.currentObject;
        if(vo == null)
            return false;

        retValue = TextValidation.validateRequired(vo.getNome());
        if (retValue == false){
            ContatoDialogsHelper.showError("Campo Descrição é Obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }
        return retValue;
    }

    @Override
    protected Long getChavePrimaria() {
        // Throws if currentObject is null, since it is cast and dereferenced directly.
        return ((Regiao) currentObject).getIdentificador();
    }

    @Override
    public void getFirstFocus(){
        txtDescricao.requestFocus();
    }

    @Override
    public void newAction() throws ExceptionService {
        // New regions start active; otherwise the checkbox is only set from a loaded record.
        chkAtivo.setSelected(true);
    }

    @Override
    public boolean findAction() throws ExceptionService {
        // Calls the parent's one-argument variant with false instead of the default search.
        return super.findAction(false);
    }

    @Override
    public void findFromPrimaryKey(Object key, boolean useClassFilter) {
        // Ignores the caller's useClassFilter and always passes false to the parent.
        super.findFromPrimaryKey(key, false);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        // Same grid as the activity-branch screen plus the Ativa checkbox. Row 1 holds code,
        // checkbox, date and company in columns 0 to 3, and row 3 holds the description, spanning
        // ten columns.
        java.awt.GridBagConstraints gridBagConstraints;

        lblCodigo = new contato.swing.ContatoLabel();
        lblDescricao = new contato.swing.ContatoLabel();
        txtDescricao = new contato.swing.ContatoTextField();
        chkAtivo = new contato.swing.ContatoCheckBox();
        txtDataCadastro = new contato.swing.ContatoDateTextField();
        txtEmpresa = new contato.swing.ContatoTextField();

        txtCodigo = new contato.swing.ContatoLongTextField();

        setLayout(new java.awt.GridBagLayout());

        lblCodigo.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblCodigo, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        txtDescricao.setToolTipText("Descrição da Região Geografica. Ex:Centro-oeste,Triângulo Mineiro,etc");
        txtDescricao.setMinimumSize(new java.awt.Dimension(300, 18));
        txtDescricao.setPreferredSize(new java.awt.Dimension(300, 18));
        txtDescricao.setDocument(new FixedLengthDocument(40));
        txtDescricao.putClientProperty( "ACCESS", 1 );
        // Pressing Enter in the description field is forwarded to txtDescricaoActionPerformed,
        // whose body is empty, so it triggers nothing.
        txtDescricao.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtDescricaoActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        chkAtivo.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chkAtivo.setText("Ativa");
        chkAtivo.setToolTipText("Marque para manter esta Região Ativa");
        chkAtivo.setMargin(new java.awt.Insets(0, 0, 0, 0));
        chkAtivo.putClientProperty( "ACCESS", 1 );
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 29, 0, 0);
        add(chkAtivo, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data em que foi efetuado o cadastro");
        txtDataCadastro.putClientProperty( "ACCESS", 0 );
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 45, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        txtEmpresa.setToolTipText("Empresa em que foi efetuado o cadastro");
        txtEmpresa.putClientProperty( "ACCESS", 0 );
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        txtCodigo.setToolTipText("Região");
        // The code field is set read-only. Although it is created and added last, GridBag places
        // it by its constraints at column 0, row 1, under its label.
        txtCodigo.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtCodigo, gridBagConstraints);

    }

    private void txtDescricaoActionPerformed(java.awt.event.ActionEvent evt) {
    }
    // Variables declaration
    private contato.swing.ContatoCheckBox chkAtivo;
    private contato.swing.ContatoLabel lblCodigo;
    private contato.swing.ContatoLabel lblDescricao;
    private contato.swing.ContatoLongTextField txtCodigo;
    private contato.swing.ContatoDateTextField txtDataCadastro;
    private contato.swing.ContatoTextField txtDescricao;
    private contato.swing.ContatoTextField txtEmpresa;
    // End of variables declaration

}

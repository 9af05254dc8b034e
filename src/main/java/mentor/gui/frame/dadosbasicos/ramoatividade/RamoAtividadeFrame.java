/*
 * Edits one activity-branch record (RamoAtividade) inside the BasePanel screen framework.
 * currentObjectToScreen copies a loaded record into the fields and keeps its update timestamp in
 * dataAtualizacao. screenToCurrentObject builds a fresh record from the fields and that timestamp
 * and replaces currentObject, and isValidBeforeSave then checks that record's name. clearScreen
 * resets the date, the company name and the timestamp for a new entry. confirmAction turns a
 * duplicate-name database error into a readable message.
 */
package mentor.gui.frame.dadosbasicos.ramoatividade;

import com.touchcomp.basementor.model.vo.RamoAtividade;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;

import java.sql.Timestamp;
import java.util.Date;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;
import mentorcore.util.ExceptionUtilities;

public class RamoAtividadeFrame extends BasePanel{

    /**
     * Update timestamp of the record last shown. It is carried unchanged from
     * currentObjectToScreen into the next screenToCurrentObject, and is null after clearScreen, so
     * a new record is built with no timestamp.
     */
    private Timestamp dataAtualizacao;
    private TLogger logger = TLogger.get(RamoAtividade.class);

    public RamoAtividadeFrame() {
        initComponents();
    }

    @Override
    public void screenToCurrentObject(){
        // A new object is built on every call rather than editing currentObject, so any property
        // not copied below is left unset on the saved record.
        com.touchcomp.basementor.model.vo.RamoAtividade vo = new com.touchcomp.basementor.model.vo.RamoAtividade();
        // A filled code means an existing record. The code must parse as a Long, since new Long
        // throws NumberFormatException otherwise, and the company is taken from the previous
        // currentObject, which must therefore be non-null here. An empty code means a new record
        // owned by the logged-in company.
        if(TextValidation.validateRequired(txtCodigo.getText())){
            vo.setIdentificador(new Long(txtCodigo.getText()));
            vo.setEmpresa(((com.touchcomp.basementor.model.vo.RamoAtividade)currentObject).getEmpresa());
        }else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        vo.setDataCadastro(DateUtil.strToDate(txtDataCadastro.getText()));
        // Stored in upper case with the default locale, so typing "comércio" saves "COMÉRCIO".
        if(txtNome.getText() != null)
            vo.setNome(txtNome.getText().toUpperCase());
        vo.setDataAtualizacao(dataAtualizacao);
        this.currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getRamoAtividadeDAO();
    }

    @Override
    public void currentObjectToScreen(){
        // With no current object the fields keep whatever they held. A null identifier also leaves
        // txtCodigo untouched, and the record's company must not be null or the last line throws.
        if (this.currentObject != null){
            com.touchcomp.basementor.model.vo.RamoAtividade vo = (com.touchcomp.basementor.model.vo.RamoAtividade) currentObject;
            if(vo.getIdentificador() != null)
                txtCodigo.setText(vo.getIdentificador().toString());
            txtNome.setText(vo.getNome());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
        }

    }

    @Override
    public void clearScreen(){
        // Runs after the parent clear so these defaults, today's date and the logged-in company's
        // name, are not wiped again.
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
    }

    @Override
    public void print() throws ExceptionService{
    }

    @Override
    public boolean isValidBeforeSave(){
        boolean retValue = true;
        // Validates the record, not the text field, so screenToCurrentObject must have run first.
        // A null or blank name shows the error, moves focus to the name field and blocks the save.
        com.touchcomp.basementor.model.vo.RamoAtividade vo = (com.touchcomp.basementor.model.vo.RamoAtividade)this.currentObject;
        if(vo == null)
            return false;
        retValue = TextValidation.validateRequired(vo.getNome());
        if (retValue == false){
            ContatoDialogsHelper.showError("Campo Descrição é Obrigatório!");
            txtNome.requestFocus();
            return false;
        }
        return retValue;
    }

    @Override
   protected Long getChavePrimaria() {
       // Casts and dereferences currentObject directly, so it throws if no record is loaded.
       return ((com.touchcomp.basementor.model.vo.RamoAtividade) currentObject).getIdentificador();
   }

    @Override
   public void getFirstFocus(){
       txtNome.requestFocus();
   }

    @Override
    public String getHQLQueryListReport(){
        // Report list query that builds partial records holding only identifier and name. It keeps
        // identifiers in the inclusive range :id1 to :id2, so 1 and 10 return ids 1 through 10,
        // and sorts them by name.
        return "select new com.touchcomp.basementor.model.vo.RamoAtividade(e.identificador,e.nome) from com.touchcomp.basementor.model.vo.RamoAtividade e where e.identificador between :id1 and :id2 order by e.nome";
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // Delegates the save to the parent. A failure mentioning the unique constraint on the name
        // is replaced by a duplicate-description message, and any other failure is rethrown
        // unchanged.
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_RAMO_ATIVIDADE_NOME")){
                throw  new ExceptionService("Já existe um Ramo de Atividade cadastrada com mesma Descrição!");
            }
            throw ex;
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        // GridBag layout: row 0 holds the code label, row 1 the code, registration date and
        // company fields, row 2 the description label and row 3 the description field. That field
        // spans ten columns and takes the extra space through its weights.
        java.awt.GridBagConstraints gridBagConstraints;

        lblCodigo = new contato.swing.ContatoLabel();
        jLabel2 = new contato.swing.ContatoLabel();
        txtCodigo = new contato.swing.ContatoTextField();
        txtNome = new contato.swing.ContatoTextField();
        txtDataCadastro = new contato.swing.ContatoDateTextField();
        txtEmpresa = new contato.swing.ContatoTextField();

        setLayout(new java.awt.GridBagLayout());

        lblCodigo.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblCodigo, gridBagConstraints);

        jLabel2.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(jLabel2, gridBagConstraints);

        txtCodigo.setToolTipText("Ramo Atividade");
        txtCodigo.setMinimumSize(new java.awt.Dimension(70, 18));
        txtCodigo.setPreferredSize(new java.awt.Dimension(70, 18));
        txtCodigo.putClientProperty( "ACCESS", 0 );
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtCodigo, gridBagConstraints);

        txtNome.setToolTipText("Descrição Ramo de Atividade");
        txtNome.setMinimumSize(new java.awt.Dimension(300, 18));
        txtNome.setPreferredSize(new java.awt.Dimension(300, 18));
        txtNome.putClientProperty( "ACCESS", 1 );
        txtNome.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtNome, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data em que foi efetuado o cadastro");
        txtDataCadastro.setMinimumSize(new java.awt.Dimension(70, 18));
        txtDataCadastro.setPreferredSize(new java.awt.Dimension(70, 18));
        txtDataCadastro.putClientProperty( "ACCESS", 0 );
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        // The 81-pixel left inset spaces the date away from the code field in the same row.
        gridBagConstraints.insets = new java.awt.Insets(0, 81, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o cadastro");
        txtEmpresa.setMinimumSize(new java.awt.Dimension(250, 18));
        txtEmpresa.setPreferredSize(new java.awt.Dimension(250, 18));
        txtEmpresa.putClientProperty( "ACCESS", 0 );
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(txtEmpresa, gridBagConstraints);

    }


   // Variables declaration
   private contato.swing.ContatoLabel jLabel2;
   private contato.swing.ContatoLabel lblCodigo;
   private contato.swing.ContatoTextField txtCodigo;
   private contato.swing.ContatoDateTextField txtDataCadastro;
   private contato.swing.ContatoTextField txtEmpresa;
   private contato.swing.ContatoTextField txtNome;
   // End of variables declaration

}

/*
 * Edits a single Embalagem record in a GridBagLayout form with description, volume, weight,
 * registration date and company fields. currentObjectToScreen copies the current entity into the
 * widgets, and screenToCurrentObject builds a fresh Embalagem from them, taking the company from
 * the logged-in company. Overridden BasePanel hooks add rules: confirmAction turns a unique-name
 * violation into a readable message, isValidBeforeSave demands a description, and clearScreen
 * resets date and company for a new record. The dataAtualizacao field carries the update timestamp
 * from load to save, since no widget holds it.
 */
package mentor.gui.frame.dadosbasicos.embalagem;

import com.touchcomp.basementor.model.vo.Embalagem;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.Date;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.ExceptionUtilities;

public class EmbalagemFrame extends BasePanel {

    /**
     * Update timestamp kept between currentObjectToScreen and screenToCurrentObject; null for a
     * new record after clearScreen.
     */
    private Timestamp dataAtualizacao;
    private TLogger logger = TLogger.get(getClass());


    public EmbalagemFrame() {
        initComponents();
    }

    
    /**
     * Lays the form out in rows: 0 identifier label; 1 identifier, registration date and company;
     * 2 and 3 description label and field; 4 and 5 volume label and field; 6 and 7 weight label
     * and field. Each component gets its own fresh GridBagConstraints, so no setting leaks from
     * the previous block.
     */
    private void initComponents() {
        txtIdentificador = new ContatoTextField();
        jLabel1 = new ContatoLabel();
        jLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        jLabel4 = new ContatoLabel();
        txtVolume = new ContatoDoubleTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        txtPeso = new ContatoDoubleTextField();
        contatoLabel1 = new ContatoLabel();

        //Criando o gerenciador de Layout 
        setLayout(new GridBagLayout());


        /*****************************************************************
         *  Adicionando Controle Identificador
         *****************************************************************/
        txtIdentificador.setToolTipText("Embalagem");
        txtIdentificador.setMinimumSize(new Dimension(70, 18));
        txtIdentificador.setPreferredSize(new Dimension(70, 18));
        txtIdentificador.putClientProperty("ACCESS", 0);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // gridx is left at its default; as the first component added to row 1 it takes column 0,
        // with the date placed at column 2 and the company at column 3.
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 6);
        add(txtIdentificador, gridBagConstraints);
        /*****************************************************************/
        
        
        /*****************************************************************
         *  Adicionando jLabel
         *****************************************************************/
        jLabel1.setText("Identificador");
        jLabel1.setPreferredSize(new Dimension(70, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 6);
        add(jLabel1, gridBagConstraints);
        /*****************************************************************/
        
        
         /*****************************************************************
         *  Adicionando jLabel
         *****************************************************************/
        jLabel2.setText("Descrição");
        jLabel2.setPreferredSize(new Dimension(70, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 6);
        add(jLabel2, gridBagConstraints);
        /*****************************************************************/
        
        
        
        
          /*****************************************************************
         *  Adicionando Controle Descrição
         *****************************************************************/
        txtDescricao.setToolTipText("Descrição Embalagem");
        txtDescricao.setMinimumSize(new Dimension(300, 18));
        txtDescricao.setPreferredSize(new Dimension(300, 18));
        txtDescricao.putClientProperty("ACCESS", 1);

        
        // The document must be replaced before any text is set, because setDocument swaps in a new
        // model and drops the text the old one held.
        FixedLengthDocument documentNome = new FixedLengthDocument(40);
        txtDescricao.setDocument(documentNome);
        
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 3;
        // Spanning ten columns with weightx 100 gives this row most of the spare width; with no
        // fill set, the field keeps its 300-pixel preferred width and sits at the left.
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx=100;
        gridBagConstraints.insets = new Insets(0, 5, 0, 6);
        add(txtDescricao, gridBagConstraints);
        /*****************************************************************/
               
        
          /*****************************************************************
         *  Adicionando jLabel
         *****************************************************************/
        jLabel4.setText("Peso em Kg");
        jLabel4.setPreferredSize(new Dimension(70, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 6);
        add(jLabel4, gridBagConstraints);
        /*****************************************************************/
        
        
                
        /*****************************************************************
         *  Adicionando Controle Volume
         *****************************************************************/
        txtVolume.setMinimumSize(new Dimension(50, 20));
        txtVolume.setPreferredSize(new Dimension(50, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtVolume, gridBagConstraints);
        txtVolume.putClientProperty("ACCESS", 1);
        /*****************************************************************/
        
              

        
        /*****************************************************************
         *  Adicionando Controle Data Cadastro
         *****************************************************************/
        txtDataCadastro.setToolTipText("Data em que foi efetuado  o Cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The 100-pixel left inset opens a gap between the identifier and the registration date on
        // row 1.
        gridBagConstraints.insets = new Insets(3, 100, 0, 5);
        add(txtDataCadastro, gridBagConstraints);
        /*****************************************************************/
        

        /*****************************************************************
         *  Adicionando Controle Empresa
         *****************************************************************/
        txtEmpresa.setToolTipText("Empresa em que foi efetuado o Cadastro");
        txtEmpresa.setMinimumSize(new Dimension(300, 18));
        txtEmpresa.setPreferredSize(new Dimension(300, 18));
        txtEmpresa.putClientProperty("ACCESS", 0);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(txtEmpresa, gridBagConstraints);
        /*****************************************************************/
        

        
                
        /*****************************************************************
         *  Adicionando Controle Peso
         *****************************************************************/
        txtPeso.setMinimumSize(new Dimension(50, 20));
        txtPeso.setPreferredSize(new Dimension(50, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // As the bottom component, weightx and weighty of 1 absorb spare space to its right and
        // below, which together with the north-west anchors keeps the whole form packed at the top
        // left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtPeso, gridBagConstraints);
        // This sets the ACCESS property on txtPeso as a user-editable field.
        txtPeso.putClientProperty("ACCESS", 1);
        /*****************************************************************/
        
        
        
         /*****************************************************************
         *  Adicionando jLabel
         *****************************************************************/
        contatoLabel1.setText("Volume em cm3");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);
        /*****************************************************************/
        
              
    }

    
    /**
     * Método chamado quando o objeto atual esta pronto para
     * ser visualizado na tela
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {

            // Fazendo a referencia para o objeto atual
            Embalagem vo = (Embalagem) currentObject;

            // A new, unsaved object has no identifier, so the field keeps whatever text it had,
            // such as the empty text left by clearScreen.
            if (vo.getIdentificador() != null)
                 txtIdentificador.setText(vo.getIdentificador().toString());            
      
            txtDescricao.setText(vo.getNome());
            txtVolume.setValue(vo.getVolume());
            txtPeso.setValue(vo.getPeso());
            // Stored so screenToCurrentObject can write the same timestamp back.
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());            
            // Requires the object's empresa and its pessoa to be set; if either is null this line
            // throws NullPointerException.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());                   
        }
    }

     /**
     * Método chamdo quando o objeto atual deve ser montando
     * a partir dos dados apresentador em tela
     */
    @Override
    public void screenToCurrentObject() { 
        
        // A new instance is built on every call instead of updating the loaded one, and
        // currentObject is replaced at the end.
        Embalagem vo = new Embalagem();

        // Recuperando e atribuindo os dados dos components a instancia
        if ((txtIdentificador.getText() != null) && (txtIdentificador.getText().trim().length() > 0)) {
            // Non-numeric text throws NumberFormatException; blank text leaves the identifier
            // null.
            vo.setIdentificador(new Long(txtIdentificador.getText()));            
        }   
        
        if (txtDescricao.getText() != null)
                vo.setNome(txtDescricao.getText().toUpperCase());
        
        vo.setPeso((Double)txtPeso.getValue());
        vo.setVolume((Double)txtVolume.getValue());
        vo.setDataAtualizacao(dataAtualizacao);
        // The company always comes from the logged-in company, not from the loaded record.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        
        currentObject = vo;
    }

    /**
     * Retorna a instancia do DAO correspondente ao Frame
     */
    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getEmbalagemDAO();
    }
    
    /**
     * Lets the base save run and inspects any ExceptionService: when
     * ExceptionUtilities.findMessage matches UNQ1_EMBALAGEM_NOME, the screen is cleared and a
     * message about a duplicate description is thrown instead; any other failure is rethrown
     * unchanged.
     */
    @Override
    public void confirmAction() throws ExceptionService{
        try{
            super.confirmAction();
        } catch (ExceptionService ex){
            if (ExceptionUtilities.findMessage(ex, "UNQ1_EMBALAGEM_NOME")){
               // Clearing happens before the throw, so the user's typed values are gone when the
               // message appears.
               clearScreen();
               throw new ExceptionService("Já existe uma Embalagem com a mesma descrição!");
            } else {
                throw ex;
            }
        }
    }
     
    
    
    @Override
    public void print() throws ExceptionService {
    
    }
    
    /**
     * Valida os dados entes de salvar
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        Embalagem vo = (Embalagem) currentObject;
        if (vo == null)
            return false;
        // The description is checked on the object's name, which screenToCurrentObject filled; on
        // failure an error is shown, focus moves to the description field and false is returned.
        retValue = TextValidation.validateRequired(vo.getNome());
        if (!retValue){
            ContatoDialogsHelper.showError("Campo Descrição é Obrigatório!");
            txtDescricao.requestFocus();
                return false;
        }              
            
       return retValue;
    }
    
    @Override
    public void clearScreen() {
        // Runs the base clearing first, then fills the date with the current day and the company
        // with the logged-in company's name, so a new record starts with both set.
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        // Without this reset a new record would be saved with the previous record's update
        // timestamp.
        dataAtualizacao = null;
    }
    
    @Override
    public String getHQLQueryListReport() {
         // Uses a constructor expression with id, weight, name and volume, so Embalagem needs a
         // matching four-argument constructor; :id1 and :id2 bound an inclusive identifier range,
         // e.g. 1 and 10 list ids 1 to 10, sorted by name.
         return "select new com.touchcomp.basementor.model.vo.Embalagem(e.identificador,e.peso,e.nome,e.volume) "
                + "from com.touchcomp.basementor.model.vo.Embalagem e "
                + "where e.identificador between :id1 and :id2 "
                + "order by e.nome";
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }
    
    
    /**
     * Widgets built in initComponents; all of them are null until the constructor has run it.
     */
    private ContatoLabel contatoLabel1;
    private ContatoLabel jLabel1;
    private ContatoLabel jLabel2;
    private ContatoLabel jLabel4;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtEmpresa;
    private ContatoTextField txtIdentificador;
    private ContatoDoubleTextField txtPeso;
    private ContatoDoubleTextField txtVolume;

 
}

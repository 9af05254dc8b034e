/*
 * Swing editing screen for a premium-calculation model record holding a description, company,
 * creation date, a set of operation types, a list of formulas and a calculation mode picked with
 * two radio buttons. The constructor builds the widgets, then places the formula panel
 * `pnlFormula`, then swaps in the real table models. `currentObjectToScreen` copies a loaded
 * record into the widgets, while `screenToCurrentObject` builds a fresh record from them that
 * `isValidBeforeSave` then checks. `pnlFormula` and `dataAtualizacao` are the state shared by
 * loading, saving, clearing and showing. `confirmAction` turns a unique-constraint failure on save
 * into a readable message.
 */
package mentor.gui.frame.transportador.modcalcpremioprodtransp;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.FormModCalcPremioProdTrans;
import com.touchcomp.basementor.model.vo.ModCalcPremioProdTransp;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.transportes.tipooperacaofrete.model.TipoOperacaoCollumnModel;
import mentor.gui.frame.cadastros.transportes.tipooperacaofrete.model.TipoOperacaoTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.util.ExceptionUtilities;

public class ModCalcPremioProdTranspFrame extends BasePanel implements ActionListener {

    /**
     * Holds the loaded record's update timestamp, because no widget shows it and
     * `screenToCurrentObject` builds a new record that would otherwise lose it.
     */
    private Timestamp dataAtualizacao;
    private final static TLogger logger = TLogger.get(ModCalcPremioProdTranspFrame.class);
    /**
     * Embedded editor for the formula list, created in `initPropComponents` rather than in
     * `initComponents`, and read back when the record is saved.
     */
    private FormModCalcPremioProdTransFrame pnlFormula;
    private ContatoButton btnAddOperacao;
    private ContatoButton btnRemoverOperacao;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoScrollPane contatoScrollPane1;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoButtonGroup groupFormulaCalculo;
    private JScrollPane jScrollPane1;
    private ContatoRadioButton rdbCalcTodasMaiorValor;
    private ContatoRadioButton rdbCalcTodasMenorvalor;
    private ContatoTable tblTipoOperacao;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;

    /**
     * Order matters: `initPropComponents` needs `contatoScrollPane1` from `initComponents`, and
     * `initTables` replaces the placeholder table model that `initComponents` installs.
     */
    public ModCalcPremioProdTranspFrame() {
        initComponents();
        initPropComponents();
        initTables();
    }

    /**
     * Replaces the 4x4 placeholder model with the operation-type model, starting from a null list,
     * plus its matching column model, and makes the table editable.
     */
    private void initTables() {
        tblTipoOperacao.setReadWrite();
        tblTipoOperacao.setModel(new TipoOperacaoTableModel(null));
        tblTipoOperacao.setColumnModel(new TipoOperacaoCollumnModel());
    }

    /**
     * Builds every widget and places it in a GridBagLayout; the formula panel is not created here.
     */
    private void initComponents() {

        groupFormulaCalculo = new ContatoButtonGroup();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new DataCadastroTextField();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblTipoOperacao = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        btnAddOperacao = new ContatoButton();
        btnRemoverOperacao = new ContatoButton();
        contatoScrollPane1 = new ContatoScrollPane();
        contatoPanel3 = new ContatoPanel();
        rdbCalcTodasMaiorValor = new ContatoRadioButton();
        rdbCalcTodasMenorvalor = new ContatoRadioButton();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.insets = new Insets(0, 40, 3, 0);
        add(txtDataCadastro, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtDescricao, gridBagConstraints);

        // Placeholder model only, discarded by `initTables` when the constructor finishes.
        tblTipoOperacao.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblTipoOperacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(jScrollPane1, gridBagConstraints);

        // Clicking Add opens a finder for operation types; Remove deletes the selected table rows.
        btnAddOperacao.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAddOperacao.setText("Adicionar");
        btnAddOperacao.setMaximumSize(new Dimension(120, 20));
        btnAddOperacao.setMinimumSize(new Dimension(120, 20));
        btnAddOperacao.setPreferredSize(new Dimension(120, 20));
        btnAddOperacao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAddOperacaoActionPerformed(evt);
            }
        });
        contatoPanel2.add(btnAddOperacao, new GridBagConstraints());

        btnRemoverOperacao.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverOperacao.setText("Remover");
        btnRemoverOperacao.setMaximumSize(new Dimension(120, 20));
        btnRemoverOperacao.setMinimumSize(new Dimension(120, 20));
        btnRemoverOperacao.setPreferredSize(new Dimension(120, 20));
        btnRemoverOperacao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverOperacaoActionPerformed(evt);
            }
        });
        contatoPanel2.add(btnRemoverOperacao, new GridBagConstraints());

        contatoPanel1.add(contatoPanel2, new GridBagConstraints());

        contatoTabbedPane1.addTab("Tipos de Operação", contatoPanel1);

        // The Formulas tab shows `contatoScrollPane1`, whose viewport receives `pnlFormula`
        // afterwards in `initPropComponents`.
        contatoTabbedPane1.addTab("Formulas", contatoScrollPane1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.gridheight = 8;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoTabbedPane1, gridBagConstraints);

        contatoPanel3.setBorder(BorderFactory.createTitledBorder("Formula de calculo"));

        // Both radio buttons share one group, so at most one is selected; they map to tipoCalculo
        // 1 and 2 in the load and save methods.
        groupFormulaCalculo.add(rdbCalcTodasMaiorValor);
        rdbCalcTodasMaiorValor.setText("Calcular todas e escolher o maior valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(rdbCalcTodasMaiorValor, gridBagConstraints);

        groupFormulaCalculo.add(rdbCalcTodasMenorvalor);
        rdbCalcTodasMenorvalor.setText("Calcular todas e escolher o menor valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(rdbCalcTodasMenorvalor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoPanel3, gridBagConstraints);

    }

    /**
     * Forwards to the no-argument handler that removes the selected operation-type rows.
     */
    private void btnRemoverOperacaoActionPerformed(ActionEvent evt) {
        btnRemoverOperacaoActionPerformed();
    }

    /**
     * Forwards to the no-argument handler that runs the operation-type finder.
     */
    private void btnAddOperacaoActionPerformed(ActionEvent evt) {
        btnAddOperacaoActionPerformed();
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object the screen is left unchanged.
        if(currentObject != null){
            ModCalcPremioProdTransp vo = (ModCalcPremioProdTransp) currentObject;
            // The identifier is shown only when it is positive; a null or zero id leaves the field
            // as it was.
            if ((vo.getIdentificador() != null) && (vo.getIdentificador() > 0)) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtEmpresa.setText(vo.getEmpresa().toString());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDescricao.setText(vo.getDescricao());
            // Loads the record's formulas into the panel and moves it to the first one so a
            // formula is shown at once.
            pnlFormula.setList(vo.getFormulasCalcProducao());
            pnlFormula.first();
            tblTipoOperacao.addRows(vo.getTiposOperacao(), false);
            dataAtualizacao = vo.getDataAtualizacao();
            // tipoCalculo 1 selects the larger-value option and 2 the smaller-value one; null or
            // any other value leaves both buttons as they were.
            if(vo.getTipoCalculo() != null){
                if(vo.getTipoCalculo() == 1){
                    rdbCalcTodasMaiorValor.setSelected(true);
                } else if (vo.getTipoCalculo() == 2){
                    rdbCalcTodasMenorvalor.setSelected(true);
                }
            }
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new record is built on each call instead of editing `currentObject`, so any field not
        // copied below, apart from the kept timestamp, is not carried over.
        ModCalcPremioProdTransp vo = new ModCalcPremioProdTransp();
        // The identifier is copied only when positive, so a new entry keeps it unset.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDescricao(txtDescricao.getText());
        // The helper links each formula back to this new record before handing over the panel's
        // list.
        vo.setFormulasCalcProducao(getFormulasCalcProducao(vo));
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setTiposOperacao(tblTipoOperacao.getObjects());
        // If neither button is selected, tipoCalculo stays unset on the new record.
        if(rdbCalcTodasMaiorValor.isSelected()){
            vo.setTipoCalculo((short)1);
        } else if(rdbCalcTodasMenorvalor.isSelected()){
            vo.setTipoCalculo((short)2);
        }
        currentObject = vo;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // The embedded formula panel gets the same after-show step as this screen.
        super.afterShow();
        pnlFormula.afterShow();
    }
    
    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOModCalcPremioProdTransp();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Button clicks are handled by the anonymous listeners registered in `initComponents`, not
     * here.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
    }

    /**
     * No report exists for this screen, so printing only shows an error dialog.
     */
    @Override
    public void print() throws ExceptionService {
        DialogsHelper.showError("Relatórios indisponíveis para este recurso!");
    }

    /**
     * Works on `currentObject`, not on the argument: it initializes the record through its DAO and
     * then does the same for each of its formulas.
     */
    @Override
    public void initializeObject(Object o) {
        ModCalcPremioProdTransp vo = (ModCalcPremioProdTransp) currentObject;
        initializeObject(getDAO(), vo, 1);
        for(Object ob : vo.getFormulasCalcProducao()){
            FormModCalcPremioProdTrans t = (FormModCalcPremioProdTrans) ob;
            initializeObject(getDAO(), t, 1);
        }
    }

    private void initPropComponents(){
       pnlFormula = new FormModCalcPremioProdTransFrame();
       contatoScrollPane1.setViewportView(pnlFormula);
    }
    
    
    @Override
    public void clearScreen() {
        // After the base clear, it presets today's date and the logged-in company and empties the
        // formula panel, so a new entry starts with no formulas and no formula selected.
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().toString());
        pnlFormula.setList(new ArrayList());
        pnlFormula.setCurrentObject(null);
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // If the failure mentions the unique constraint named below, it is replaced by a message
        // about a duplicate description; any other exception is rethrown unchanged.
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            if(ExceptionUtilities.findMessage(ex, "UNQ1_MOD_CALC_PREMIO_PROD_TRANS")){
                throw new ExceptionService("Já existe um Modo de Cálculo cadastrado com essa descrição.");
            }else{
                throw ex;
            }
        }
    }
    
    
    @Override
    public boolean isValidBeforeSave() {
        // Checks run in order (description, operation types, formulas) and stop at the first
        // failure with its own dialog; a null record returns false with no dialog.
        boolean retValue = true;
        ModCalcPremioProdTransp vo = (ModCalcPremioProdTransp) currentObject;
        if(vo == null){
            return false;
        }        
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if(!retValue){
            DialogsHelper.showError("Campo Descrição é obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }
        // A null list and an empty list both fail, so at least one operation type must be in the
        // table.
        retValue = vo.getTiposOperacao() != null && !vo.getTiposOperacao().isEmpty();
        if(!retValue){
            DialogsHelper.showError("Campo Tipos de Operação é obrigatório!");
            return false;
        }
        // At least one formula must exist; as with the operation types, a null list also fails.
        retValue = vo.getFormulasCalcProducao() != null && !vo.getFormulasCalcProducao().isEmpty();
        if(!retValue){
            DialogsHelper.showError("Informe ao menos uma fórmula.");
            return false;
        }
        return retValue;
    }

    /**
     * Sets each formula's back-reference to the record being saved, then returns the list as the
     * panel gives it.
     */
    private List<FormModCalcPremioProdTrans> getFormulasCalcProducao(ModCalcPremioProdTransp vo) {
        for(Object o : pnlFormula.getList()){
            FormModCalcPremioProdTrans f = (FormModCalcPremioProdTrans) o;
            f.setModeloCalcPremioProd(vo);
        }
        return pnlFormula.getList();
    }

    /**
     * Only the rows selected in the table are removed; with no selection nothing changes.
     */
    private void btnRemoverOperacaoActionPerformed() {
        tblTipoOperacao.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * The finder lists operation types linked to the logged-in company and marked active (`SIM`);
     * the user's picks come back as a list.
     */
    private void btnAddOperacaoActionPerformed() {
        List op = FinderFrame.find(CoreDAOFactory.getInstance().getDAOTipoOperacao(),  Arrays.asList(
                new BaseFilter( "empresas.identificador", EnumConstantsCriteria.EQUAL, StaticObjects.getLogedEmpresa().getIdentificador() ),
                new BaseFilter( "ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.value ) ) );
        
        // Only picks not already in the table are added, compared with `contains`. For example, if
        // the finder returns A and B and the table already holds A, only B is added.
        for(Object o : op){
            if(!tblTipoOperacao.getObjects().contains(o)){
                     tblTipoOperacao.addRow(o);         
            }
        }
    }
}

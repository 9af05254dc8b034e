/*
 * Displays one sales-return record (DevolucaoVendas) without allowing changes to it: its
 * identifier, registration date and company, plus three lookup panels for the generated own-issued
 * note, the generated third-party note and the write-off group. The constructor builds the layout
 * and then binds each lookup panel to the DAO it searches with. currentObjectToScreen copies the
 * record into those widgets. screenToCurrentObject writes nothing back, and both the new and edit
 * actions throw, so the panel only shows records read through the DAO that getDAO returns.
 */
package mentor.gui.frame.fiscal.exclusaodevolucaovendas;

import com.touchcomp.basementor.model.vo.DevolucaoVendas;

import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class ExclusaoDevolucaoVendasFrame extends BasePanel {

    private ContatoLabel contatoLabel1;
    private ContatoPanel pnlDadosCadastrais;
    /**
     * These three lookup panels are created empty in initComponents and get their DAO only in the
     * constructor.
     */
    private AutoCompleteSearchEntityFrame pnlGrupoBaixa;
    private AutoCompleteSearchEntityFrame pnlNotaPropria;
    private AutoCompleteSearchEntityFrame pnlNotaTerceiros;
    private DataCadastroTextField txtDataCadastro;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    
    /**
     * initComponents must run first, because it creates the lookup panels; calling setBaseDAO
     * before it would dereference null fields.
     */
    public ExclusaoDevolucaoVendasFrame() {
        initComponents();
        pnlNotaPropria.setBaseDAO(DAOFactory.getInstance().getDAONotaFiscalPropria());
        pnlNotaTerceiros.setBaseDAO(DAOFactory.getInstance().getDAONotaFiscalTerceiros());
        pnlGrupoBaixa.setBaseDAO(DAOFactory.getInstance().getGrupodeBaixaDAO());
    }

    /**
     * Builds a header row of identifier, date and company inside a fixed 600x40 panel, with the
     * three lookup panels stacked below it.
     */
    private void initComponents() {
        pnlDadosCadastrais = new ContatoPanel();
        txtEmpresa = new EmpresaTextField();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        pnlNotaTerceiros = new AutoCompleteSearchEntityFrame();
        pnlGrupoBaixa = new AutoCompleteSearchEntityFrame();
        pnlNotaPropria = new AutoCompleteSearchEntityFrame();

        setLayout(new GridBagLayout());

        pnlDadosCadastrais.setMinimumSize(new Dimension(600, 40));
        pnlDadosCadastrais.setPreferredSize(new Dimension(600, 40));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // The company field sits at column 7 with weightx 1.0, so it takes the spare width of the
        // header row. The label sits above the identifier at column 0, and the date sits at column
        // 6, pushed 150 pixels right by its inset.
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDadosCadastrais.add(txtEmpresa, gridBagConstraints);
        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlDadosCadastrais.add(contatoLabel1, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlDadosCadastrais.add(txtIdentificador, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 150, 0, 0);
        pnlDadosCadastrais.add(txtDataCadastro, gridBagConstraints);

        // The header panel spans 31 columns in row 1 and keeps its fixed 600x40 size, because it
        // has no fill or weight.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 31;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 6, 0, 0);
        add(pnlDadosCadastrais, gridBagConstraints);

        // Visual order comes from gridy (rows 3, 5 and 7), not from the order of the add calls:
        // third-party note, then own note, then write-off group. Moving a panel therefore means
        // changing its gridy.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 31;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(6, 4, 0, 0);
        add(pnlNotaTerceiros, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 31;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        // Only the last row has weighty 1.0, so any extra height goes to row 7, and the NORTHWEST
        // anchors keep the upper rows pinned to the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(6, 4, 0, 0);
        add(pnlGrupoBaixa, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 31;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(6, 4, 0, 0);
        add(pnlNotaPropria, gridBagConstraints);

    }

    @Override
    public void currentObjectToScreen() {
        // When there is no current object, nothing is cleared, and the widgets keep whatever they
        // showed before.
        if(currentObject!=null){
            DevolucaoVendas vo = (DevolucaoVendas) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // The record is expected to carry a company, since toString is called on it directly.
            txtEmpresa.setText(vo.getEmpresa().toString());
            pnlNotaPropria.setAndShowCurrentObject(vo.getNotaPropriaGerada());
            pnlNotaTerceiros.setAndShowCurrentObject(vo.getNotaTerceirosGerada());
            pnlGrupoBaixa.setAndShowCurrentObject(vo.getGrupoDeBaixa());
        }
    }

    /**
     * Left empty on purpose of the screen's read-only role: no widget value ever reaches the
     * record.
     */
    @Override
    public void screenToCurrentObject() {
    }

    /**
     * The record's DAO comes from CoreDAOFactory, while the lookup panels get theirs from
     * DAOFactory.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAODevolucaoVendas();
    }

    /**
     * No component gets initial focus.
     */
    @Override
    public void getFirstFocus() {
    }

    /**
     * Creating a record is always refused with an ExceptionService carrying an "operation not
     * allowed" message.
     */
    @Override
    public void newAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida!");
    }

    /**
     * Editing is refused the same way, which keeps existing records unchanged through this panel.
     */
    @Override
    public void editAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida!");
    }

}

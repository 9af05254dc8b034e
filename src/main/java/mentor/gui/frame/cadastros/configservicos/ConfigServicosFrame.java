/*
 * Swing panel that edits a ConfigServicos record: an identifier, a description, a service key
 * picked from EnumConstConfigServicos, and a table of ConfigServicosItem rows.
 * currentObjectToScreen copies a loaded record into the widgets. screenToCurrentObject builds a
 * fresh record from them, and isValidBeforeSave then checks its description and key. Picking a
 * key, or pressing Atualizar, runs showItens, which fills the table with the item keys of the
 * constants enum tied to that service. add appends only keys not already in the table. The combo
 * gets its values in afterShow, so until then showItens has nothing selected and returns early.
 */
package mentor.gui.frame.cadastros.configservicos;

import com.touchcomp.basementor.constants.enums.configservicos.EnumConstConfigServicos;
import com.touchcomp.basementor.constants.enums.configservicos.impl.ConstantsAvaliacaoCriticaNFTerc;
import com.touchcomp.basementor.constants.enums.configservicos.impl.ConstantsCienciaAutoNFe;
import com.touchcomp.basementor.constants.enums.configservicos.impl.ConstantsConfirmacaoAutoNFe;
import com.touchcomp.basementor.constants.enums.configservicos.impl.ConstantsDistribuicaoXMLCTes;
import com.touchcomp.basementor.constants.enums.configservicos.impl.ConstantsDistribuicaoXMLNFes;
import com.touchcomp.basementor.constants.enums.configservicos.impl.ConstantsDownloadXMLAutoNFe;
import com.touchcomp.basementor.constants.enums.configservicos.impl.ConstantsTerminalConsPrecosGertecHTTP;
import com.touchcomp.basementor.model.vo.ConfigServicos;
import com.touchcomp.basementor.model.vo.ConfigServicosItem;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.List;
import java.util.Optional;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.impl.DAOConfigServicos;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.configservicos.model.ConfigServItemColumnModel;
import mentor.gui.frame.cadastros.configservicos.model.ConfigServItemTableModel;

import mentorcore.dao.CoreBaseDAO;

public class ConfigServicosFrame extends BasePanel {
    
    /**
     * No widget shows this timestamp, so it is kept here to pass a loaded record's value back into
     * the rebuilt record in screenToCurrentObject; clearScreen resets it.
     */
    private Timestamp dataAtualizacao;
    
    private ContatoButton btnAtualizar;
    private ContatoComboBox cmbChave;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoTable tblConfiguracoes;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;
    
    public ConfigServicosFrame() {
        initComponents();
        // Must run after initComponents, because it replaces the placeholder four-column model set
        // there with the item table and column models.
        tblConfiguracoes.setModel(new ConfigServItemTableModel(null));
        tblConfiguracoes.setColumnModel(new ConfigServItemColumnModel());
        tblConfiguracoes.setReadWrite();
    }
    
    private void initComponents() {
        
        txtIdentificador = new IdentificadorTextField();
        jScrollPane1 = new JScrollPane();
        tblConfiguracoes = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        cmbChave = new ContatoComboBox();
        btnAtualizar = new ContatoButton();

        setLayout(new GridBagLayout());

        txtIdentificador.setText("identificadorTextField1");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        // Placeholder model only; the constructor overwrites it right after initComponents
        // returns.
        tblConfiguracoes.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblConfiguracoes);

        // The table sits at row 7 and spans eight columns; with fill BOTH and non-zero weights it
        // takes the extra space when the panel grows, while the fields above keep their size.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(contatoPanel1, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtDescricao, gridBagConstraints);

        contatoLabel2.setText("Chave Única do Serviço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        // An ItemListener gets a deselect and a select event for each change, so showItens can run
        // twice per change; this is harmless because add skips keys already present.
        cmbChave.addItemListener(new java.awt.event.ItemListener() {
            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbChaveItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(cmbChave, gridBagConstraints);

        btnAtualizar.setText("Atualizar");
        btnAtualizar.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAtualizarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        add(btnAtualizar, gridBagConstraints);

    }
    
    private void cmbChaveItemStateChanged(java.awt.event.ItemEvent evt) {
        // Passing true discards the current rows, since they hold the item keys of the previously
        // selected service.
        showItens(true);
    }
    
    private void btnAtualizarActionPerformed(java.awt.event.ActionEvent evt) {
        // Passing false keeps existing rows and their values and only appends keys missing from
        // the selected service's enum.
        showItens(false);
    }
    
    @Override
    public void currentObjectToScreen() {
        ConfigServicos vo = (ConfigServicos) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            // The key is selected before rows are added. When the combo is enabled, its listener
            // runs showItens(true), which clears the table, so rows added earlier would be lost.
            cmbChave.setSelectedItem(EnumConstConfigServicos.get(vo.getChave()));
            tblConfiguracoes.addRows(vo.getItensConfig(), false);
            dataAtualizacao = vo.getDataAtualizacao();
        }
    }
    
    @Override
    public void screenToCurrentObject() {
        // Builds a new object instead of changing currentObject, so every saved field comes from
        // the widgets or the kept timestamp.
        ConfigServicos vo = new ConfigServicos();
        vo.setIdentificador(txtIdentificador.getIdentificador());
        vo.setDescricao(txtDescricao.getUpperCaseText());
        EnumConstConfigServicos chave = (EnumConstConfigServicos) cmbChave.getSelectedItem();
        // With no key selected, chave stays unset, and isValidBeforeSave then rejects the record.
        if (chave != null) {
            vo.setChave(chave.getChave());
        }
        vo.setItensConfig(tblConfiguracoes.getObjects());
        // Gives each item the parent back-reference that the stored rows do not carry on their
        // own.
        vo.getItensConfig().forEach(i -> i.setConfigServicos(vo));
        vo.setDataAtualizacao(dataAtualizacao);
        
        currentObject = vo;
    }
    
    @Override
    public void clearScreen() {
        super.clearScreen();
        // Reset after the superclass clears the widgets, so a new record does not inherit the
        // previous record's timestamp.
        dataAtualizacao = null;
    }
    
    @Override
    public CoreBaseDAO getDAO() {
        return new DAOConfigServicos();
    }
    
    @Override
    public boolean isValidBeforeSave() {
        // Reads the record built by screenToCurrentObject, so that method must have run first.
        // Description is checked before key, so the user sees one message at a time.
        ConfigServicos vo = (ConfigServicos) currentObject;
        if (!validAndShowInfo(vo.getDescricao(), "Informe a descrição.")) {
            return false;
        }
        if (!validAndShowInfo(vo.getChave(), "Informe a chave do serviço.")) {
            return false;
        }
        return true;
    }
    
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        // Every EnumConstConfigServicos constant becomes a choice. The combo has no items before
        // afterShow runs.
        cmbChave.setModel(new DefaultComboBoxModel<>(EnumConstConfigServicos.values()));
    }
    
    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }
    
    /**
     * The clear flag decides whether existing rows are dropped before the selected service's keys
     * are merged in.
     */
    private void showItens(boolean clear) {
        EnumConstConfigServicos item = (EnumConstConfigServicos) cmbChave.getSelectedItem();
        if (item == null) {
            return;
        }
        
        // A selection made while the combo is disabled, such as the one in currentObjectToScreen,
        // leaves the table untouched.
        if (!cmbChave.isEnabled()) {
            return;
        }
        
        if(clear){
            tblConfiguracoes.clear();
        }
        
        // Each service key maps to its own constants enum, and every constant's key goes through
        // add. For a key with no case here the table is only cleared (when clear is true) and
        // nothing is added.
        switch (item) {
            case DITRIBUICAO_XML_CTES:
                for (ConstantsDistribuicaoXMLCTes it : ConstantsDistribuicaoXMLCTes.values()) {
                    add(it.getChave());
                }
                break;
            case CIENCIA_AUTOMATICA_NFE:
                for (ConstantsCienciaAutoNFe it : ConstantsCienciaAutoNFe.values()) {
                    add(it.getChave());
                }
                break;
            case CONFIRMACAO_AUTOMATICA_NFE:
                for (ConstantsConfirmacaoAutoNFe it : ConstantsConfirmacaoAutoNFe.values()) {
                    add(it.getChave());
                }
                break;
            case DITRIBUICAO_XML_NFES:
                for (ConstantsDistribuicaoXMLNFes it : ConstantsDistribuicaoXMLNFes.values()) {
                    add(it.getChave());
                }
                break;
            case DOWNLOAD_AUTOMATICO_NFE:
                for (ConstantsDownloadXMLAutoNFe it : ConstantsDownloadXMLAutoNFe.values()) {
                    add(it.getChave());
                }
                break;
            case AVALIACAO_CRITICAS_NF_TERCEIROS:
                for (ConstantsAvaliacaoCriticaNFTerc it : ConstantsAvaliacaoCriticaNFTerc.values()) {
                    add(it.getChave());
                }
                break;
            case TERMINAL_CONSULTA_PRECOS_GERTEC_HTTP:
                for (ConstantsTerminalConsPrecosGertecHTTP it : ConstantsTerminalConsPrecosGertecHTTP.values()) {
                    add(it.getChave());
                }
                break;                            
            default:
                break;
        }
    }
    
    /**
     * Re-reads the table rows on every call, so rows added earlier in the same showItens loop
     * count too, and a repeated key is not inserted twice. For example, with rows A and B and enum
     * keys A, B and C, only C is added.
     */
    private void add(String chave) {
        List<ConfigServicosItem> aux = tblConfiguracoes.getObjects();
        // Matching uses isEquals on the item key only; a row's value has no effect on the match.
        Optional<ConfigServicosItem> found = aux.stream().filter(i -> isEquals(i.getItem(), chave)).findFirst();
        if (!found.isPresent()) {
            // A new row carries only its item key; the value is left empty for the user to fill in
            // the table.
            ConfigServicosItem item = new ConfigServicosItem();
            item.setItem(chave);
            tblConfiguracoes.addRow(item);
        }
    }
}

/*
 * Panel for editing a health plan record with a header, a description, an agreement and two rubric
 * event lookups. The constructor wires each search panel to its DAO after initComponents creates
 * them. currentObjectToScreen copies currentObject into the controls, and screenToCurrentObject
 * builds a new record from the controls. They share currentObject and dataAtualizacao, which
 * carries the update timestamp through an edit unchanged because no control shows it.
 * isValidBeforeSave casts and checks currentObject, so it sees whatever screenToCurrentObject last
 * stored there.
 */
package mentor.gui.frame.rh.convenioplanosaude;

import com.touchcomp.basementor.model.vo.CadastroPlanoSaude;
import com.touchcomp.basementor.model.vo.ConvenioPlanoSaude;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementor.model.vo.TipoPlanoCadastroPlano;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;

import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

public class CadastroPlanoSaudeFrame extends BasePanel {

    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Update timestamp taken from the loaded record and written back as is by
     * screenToCurrentObject, since no control holds it.
     */
    private Timestamp dataAtualizacao;
    private ContatoLabel contatoLabel1;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private SearchEntityFrame pnlConvenio;
    private SearchEntityFrame pnlEventoMensalidadeDependente;
    private SearchEntityFrame pnlEventoMensalidadeTitular;
    private SearchEntityFrame searchEntityFrame1;
    private ContatoTextField txtDescricao;

    /**
     * initComponents must run first, because the DAO and label calls below act on the search
     * panels it creates.
     */
    public CadastroPlanoSaudeFrame() {

        initComponents();

        pnlConvenio.setBaseDAO(CoreDAOFactory.getInstance().getDAOConvenioPlanoSaude());

        pnlEventoMensalidadeDependente.setBaseDAO(CoreDAOFactory.getInstance().getDAOTipoCalculoEvento());
        pnlEventoMensalidadeTitular.setBaseDAO(CoreDAOFactory.getInstance().getDAOTipoCalculoEvento());

        // Both rubric panels search the same event DAO, so only their label text tells them apart
        // on screen.
        pnlEventoMensalidadeTitular.getLblCustom().setText("Rubrica Mensalidade ");

        pnlEventoMensalidadeDependente.setBaseDAO(CoreDAOFactory.getInstance().getDAOTipoCalculoEvento());
        pnlEventoMensalidadeDependente.getLblCustom().setText("Rubrica Utilizacao");

    }

    /**
     * Lays the controls out in one column on a GridBagLayout: header at row 0, description label
     * and field at rows 1 and 2, agreement at row 5, titular rubric at row 6 and dependent rubric
     * at row 7. Rows 3 and 4 hold nothing and so take no height.
     */
    private void initComponents() {

        searchEntityFrame1 = new SearchEntityFrame();
        pnlCabecalho = new ContatoCabecalhoPadrao();
        contatoLabel1 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        pnlConvenio = new SearchEntityFrame();
        pnlEventoMensalidadeDependente = new SearchEntityFrame();
        pnlEventoMensalidadeTitular = new SearchEntityFrame();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        contatoLabel1.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtDescricao.setMinimumSize(new Dimension(500, 25));
        txtDescricao.setPreferredSize(new Dimension(500, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlConvenio, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0D;
        // Only the dependent rubric panel has weights, so it takes all extra width and height and
        // keeps the other rows packed at the top left.
        gridBagConstraints.weighty = 1.0D;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        add(pnlEventoMensalidadeDependente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        add(pnlEventoMensalidadeTitular, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object nothing is written, and the controls keep what they showed
        // before.
        if (currentObject != null) {
            CadastroPlanoSaude vo = ((CadastroPlanoSaude) currentObject);

            // A null or non-positive identifier is not pushed to the header, so an unsaved record
            // leaves the header's identifier as it was.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0l) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());

            this.dataAtualizacao = vo.getDataAtualizacao();
            this.txtDescricao.setText(vo.getDescricao());

            // Each search panel is given its object and then told to display it with
            // currentObjectToScreen; the same pair is repeated for both rubric panels.
            pnlConvenio.setCurrentObject(vo.getConvenio());
            pnlConvenio.currentObjectToScreen();

            pnlEventoMensalidadeTitular.setCurrentObject(vo.getEventoMensalidadeTitular());
            pnlEventoMensalidadeTitular.currentObjectToScreen();

            pnlEventoMensalidadeDependente.setCurrentObject(vo.getEventoMensalidadeDependente());
            pnlEventoMensalidadeDependente.currentObjectToScreen();


        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on every call, so any field not copied from the screen or from the
        // previous object is lost from the edited record.
        CadastroPlanoSaude vo = new CadastroPlanoSaude();
        // Plan type items are not edited on this screen, so they are copied over from the previous
        // record. When currentObject is null or of another type, the list keeps the contents it
        // had on a new instance.
        if (currentObject instanceof CadastroPlanoSaude) {
            vo.getTipoPlano().addAll(((CadastroPlanoSaude) currentObject).getTipoPlano());
        }

        // Same rule as when loading: only a positive identifier is copied, so a new record leaves
        // its identifier unset.
        if (pnlCabecalho.getIdentificador() != null && pnlCabecalho.getIdentificador() > 0l) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());

        vo.setDataAtualizacao(this.dataAtualizacao);
        // The description is stored upper-cased; for example "plano ouro" becomes "PLANO OURO".
        vo.setDescricao(this.txtDescricao.getText().toUpperCase());
        // The loop only gives each plan type item a back reference to this record; it runs over
        // the items carried over from the previous object.
        for(TipoPlanoCadastroPlano item: vo.getTipoPlano()){
            item.setCadastroPlanoSaude(vo);
        }

        // The casts assume each search panel holds either null or an object of the type its DAO
        // returns.
        vo.setConvenio((ConvenioPlanoSaude) pnlConvenio.getCurrentObject());

        vo.setEventoMensalidadeTitular((TipoCalculoEvento) pnlEventoMensalidadeTitular.getCurrentObject());
        vo.setEventoMensalidadeDependente((TipoCalculoEvento) pnlEventoMensalidadeDependente.getCurrentObject());

        // isValidBeforeSave reads this new object, not the one that was loaded.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOCadastroPlanoSaude();
    }

    @Override
    public void getFirstFocus() {
        this.txtDescricao.requestFocus();
    }

    /**
     * Checks the description first, then the agreement. It stops at the first missing value with
     * an error dialog and moves focus to that control. The two rubric panels are not required.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        // No type or null check here: currentObject must already hold the record that
        // screenToCurrentObject built.
        CadastroPlanoSaude vo = (CadastroPlanoSaude) currentObject;

        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (retValue == false) {
            DialogsHelper.showError("Informe uma descrição");
            this.txtDescricao.requestFocus();
            return retValue;
        }

        retValue = TextValidation.validateRequired(vo.getConvenio());
        if (retValue == false) {
            DialogsHelper.showError("Informe o convenio do plano");
            this.pnlConvenio.requestFocus();
            return retValue;
        }



        return true;
    }
}

/*
 * Shows a person search field above an embedded bank-account editor, and loads the chosen person's
 * bank accounts into that editor. The constructor builds both components, sets the editor's screen
 * state, and then limits the search to primary-type persons and registers this panel as its
 * listener. Both selection callbacks go through one method that either fills the editor with the
 * person's accounts or empties it. A single option-menu entry asks for a collaborator registration
 * number, looks the collaborator up within the logged company and places that collaborator's
 * person in the search field.
 */
package mentor.gui.frame.dadosbasicos.contasbancarias;

import com.touchcomp.basementor.constants.enums.pessoa.EnumConstTipoPessoa;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.manage.ContatoManageComponents;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.pessoas.colaborador.ContaSalarioColaboradorFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;
import mentor.utilities.colaborador.ColaboradorUtilities;
import mentor.utilities.colaborador.exceptions.ColaboradorNotFoundException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

public class ContasBancariasFrameMigWEB extends JPanel implements EntityChangedListener, OptionMenuClass {

    private static final TLogger logger = TLogger.get(ContasBancariasFrameMigWEB.class);

    private ContaSalarioColaboradorFrame contaSalarioColaboradorFrame;
    private SearchEntityFrame pnlPessoa;

    /**
     * The order matters: initScreen and initFields use the two fields that initComponents creates,
     * so calling them first would throw a NullPointerException.
     */
    public ContasBancariasFrameMigWEB() {
        initComponents();
        initScreen();
        initFields();
    }

    private void initComponents() {

        contaSalarioColaboradorFrame = new ContaSalarioColaboradorFrame();
        pnlPessoa = new SearchEntityFrame();

        setMinimumSize(new Dimension(1019, 400));
        setPreferredSize(new Dimension(644, 400));
        setLayout(new GridBagLayout());

        contaSalarioColaboradorFrame.setPreferredSize(new Dimension(550, 300));
        // The account editor sits in row 1 and, with BOTH fill and weights of 1.0, takes all extra
        // space when the panel grows.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contaSalarioColaboradorFrame, gridBagConstraints);

        // The search field sits in row 0 across two columns with no fill, so it keeps its own
        // preferred size.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        add(pnlPessoa, gridBagConstraints);
    }

    private void initFields() {
        pnlPessoa.addEntityChangedListener(this);
        List<BaseFilter> lista = new ArrayList<BaseFilter>();
        // Only persons whose tipoPessoa equals the primary-person constant can be found;
        // Short.valueOf turns the constant's value into a Short for the comparison.
        lista.add(new BaseFilter("tipoPessoa", EnumConstantsCriteria.EQUAL, Short.valueOf(EnumConstTipoPessoa.PESSOA_PRIMARIA.value)));
        pnlPessoa.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoa(), lista);
    }

    private void initScreen() {
        this.putClientProperty("ACCESS", -10);
        ContatoManageComponents.manageComponentsState(this.contaSalarioColaboradorFrame, 0, true, 4);
    }

    @Override
    public void objectChanged(Object objeto, Object source) {
        verificarPessoaContaSalarioColaborador(objeto);
    }

    @Override
    public void objectFindChanged(Object objeto, Object source) {
        verificarPessoaContaSalarioColaborador(objeto);
    }

    /**
     * A null selection does nothing, so the editor keeps showing the previous person; a non-null
     * selection always replaces the person, so no accounts are left over from an earlier choice.
     */
    private void verificarPessoaContaSalarioColaborador(Object objeto) {
        if (objeto != null) {
            // The cast relies on the finder being bound to the Pessoa DAO in initFields, so it
            // only delivers Pessoa objects.
            final Pessoa pessoa = (Pessoa) objeto;
            if ((pessoa.getContasBancarias() != null) && (!pessoa.getContasBancarias().isEmpty())) {
                contaSalarioColaboradorFrame.setPessoa(pessoa);
                // The editor gets the person's own account collection, then first() moves to the
                // first account before the table is refreshed.
                contaSalarioColaboradorFrame.setList(pessoa.getContasBancarias());
                contaSalarioColaboradorFrame.first();
                contaSalarioColaboradorFrame.updateTableContas();
            } else {
                contaSalarioColaboradorFrame.setPessoa(pessoa);
                // With a null or empty account list the editor gets a fresh empty list and no
                // current object, then both its form and its table are cleared.
                contaSalarioColaboradorFrame.setList(new ArrayList());
                contaSalarioColaboradorFrame.setCurrentObject(null);
                contaSalarioColaboradorFrame.clearScreen();
                contaSalarioColaboradorFrame.clearTable();
            }
        }
    }

    @Override
    public List getOptions() {
        // The list holds one entry, id 1, which processOption handles without checking the id.
        List l = new ArrayList();
        l.add(OptionMenu.newInstance().setIdOption(1).setTexto("Numero de Registro."));
        return l;
    }

    @Override
    public void processOption(OptionMenu option) {
        try {
            String aux = DialogsHelper.showInputDialog("Informe o numero de registro do Colaborador", "Colaborador");
            // The registration number is searched only within the company of the logged user.
            Colaborador c = ColaboradorUtilities.findColaboradorNumeroRegistro(aux, StaticObjects.getLogedEmpresa().getIdentificador());
            // A not-found result can arrive in two ways: a null return shows "Codigo inexistente",
            // and a ColaboradorNotFoundException shows "Colaborador Inexistente.".
            if (c == null) {
                DialogsHelper.showError("Codigo inexistente");
                return;
            }
            // The search field is given the collaborator's person and then shown on screen.
            pnlPessoa.setCurrentObject(c.getPessoa());
            pnlPessoa.currentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao buscar Colaborador.");
        } catch (ColaboradorNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Colaborador Inexistente.");
        }
    }

}

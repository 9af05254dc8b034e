/*
 * Checks the vacation suspension screen from start to finish. Each test saves its own chain of
 * person, collaborator, acquisition period and vacation with TelaCadastro.salvar, so each record
 * points to the stored copy of the one before it. It then opens SuspensaoFeriasFrame, reaches its
 * private fields by name through field(...), saves with salva, and reads the stored
 * SuspensaoFerias back with buscarNoBanco. The first test covers refusal, save, reload, edit and
 * delete. The second checks the remaining days stored with the suspension.
 */
package mentor.gui.frame.rh;

import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.gui.frame.cadastros.TelaCadastro.buscar;
import static mentor.gui.frame.cadastros.TelaCadastro.buscarNoBanco;
import static mentor.gui.frame.cadastros.TelaCadastro.editar;
import static mentor.gui.frame.cadastros.TelaCadastro.excluir;
import static mentor.gui.frame.cadastros.TelaCadastro.novo;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.recusa;
import static mentor.gui.frame.cadastros.TelaCadastro.salva;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.FeriasColaborador;
import com.touchcomp.basementor.model.vo.PeriodoAqFeriasColab;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.SuspensaoFerias;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoTextArea;

import java.text.SimpleDateFormat;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.rh.ferias.SuspensaoFeriasFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Test;

/**
 * Suspensão de Férias (menu node "Suspensao Ferias"): a vacation interrupted on a date, with its
 * reason.
 */
class RhSuspensaoFeriasProcessTest {

    /**
     * A vacation of an employee from 01/07/2001 to 30/07/2001 suspended on 11/07/2001: without a
     * reason it is refused ("Informe o Motivo"); with one it is stored for the vacation, date and
     * logged company, found again, its reason edited and stored, and deleted.
     */
    @Test
    void suspensaoDasFeriasGuardadaEditadaEExcluida() throws Exception {
        MainFrame main = loggedIn();
        SimpleDateFormat dia = new SimpleDateFormat("dd/MM/yyyy");
        // A number of at most six digits, added to the name and the reason so that records from
        // different runs can be told apart in the database.
        long marca = System.nanoTime() % 1000000;
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Iara " + marca);
        Colaborador colaborador = new Colaborador();
        // The person is stored before it is set on the collaborator, and the same order holds down
        // the chain, so the vacation saved at the end refers only to records that already exist.
        colaborador.setPessoa(TelaCadastro.salvar(pessoa));
        colaborador.setEmpresa(StaticObjects.getLogedEmpresa());
        colaborador.setAtivo((short) 1);
        colaborador.setDataAdmissao(dia.parse("01/01/2000"));
        PeriodoAqFeriasColab aquisitivo = new PeriodoAqFeriasColab();
        aquisitivo.setColaborador(TelaCadastro.salvar(colaborador));
        aquisitivo.setDataInicial(dia.parse("01/01/2000"));
        aquisitivo.setDataFinal(dia.parse("31/12/2000"));
        FeriasColaborador nova = new FeriasColaborador();
        nova.setPeriodoAqFeriasColab(TelaCadastro.salvar(aquisitivo));
        // The vacation runs from 01/07 to 30/07/2001, 30 days counting both ends, and the
        // suspension date of 11/07 used below falls inside it.
        nova.setDataGozoInicial(dia.parse("01/07/2001"));
        nova.setDataGozoFinal(dia.parse("30/07/2001"));
        FeriasColaborador ferias = TelaCadastro.salvar(nova);

        SuspensaoFeriasFrame tela = (SuspensaoFeriasFrame) UiTestSupport.openScreen(SuspensaoFeriasFrame.class.getName());
        // novo() puts the screen into insert mode, which must happen before any field is filled.
        novo();
        ContatoTextArea motivo = field(tela, "txtMotivo");
        // The vacation and the date are filled, but the reason text area is left empty on purpose.
        preencher(() -> {
            ((SearchEntityFrame) field(tela, "pnlFerias")).setAndShowCurrentObject(ferias);
            ((ContatoDateTextField) field(tela, "txtDataSuspensao")).setCurrentDate(dia.parse("11/07/2001"));
        });
        // Saving with the reason still empty must be refused with this message, and the same new
        // record is then completed and saved.
        recusa("Informe o Motivo");
        preencher(() -> motivo.setText("Convocado de volta " + marca));
        // salva returns the identifier of the stored record, which the later lookups, the edit and
        // the delete all use.
        Long id = salva(tela);

        SuspensaoFerias salva = buscarNoBanco(SuspensaoFerias.class, id);
        // Identifiers are compared rather than the objects, because the vacation loaded with the
        // suspension may be a different instance from the one saved above.
        assertEquals(ferias.getIdentificador(), salva.getFerias().getIdentificador());
        assertEquals("11/07/2001", dia.format(salva.getDataSuspensao()));
        assertEquals("Convocado de volta " + marca, salva.getMotivo());
        // The company is never entered on the screen, yet the stored suspension must carry the
        // logged company.
        assertEquals(StaticObjects.getLogedEmpresa().getIdentificador(), salva.getEmpresa().getIdentificador());

        // Loading the record into the screen must show the stored reason in the same text area
        // that was filled before saving.
        buscar(tela, id);
        assertEquals("Convocado de volta " + marca, motivo.getText());
        editar();
        preencher(() -> motivo.setText("Necessidade do setor " + marca));
        // The edited record is saved under the same id, so saving after editar() updates the
        // record instead of inserting a new one.
        assertEquals(id, salva(tela));
        assertEquals("Necessidade do setor " + marca, buscarNoBanco(SuspensaoFerias.class, id).getMotivo());
        excluir(tela, SuspensaoFerias.class, id);
        onEdt(main::closeScreen);
    }

    /**
     * A vacation of 30 days from 01/07/2001 suspended on 11/07/2001: 10 days were taken, so 20
     * days remain, as stored with the suspension.
     */
    @Test
    void suspensaoGuardaOsDiasRestantesDasFerias() throws Exception {
        // The setup is the same as in the first test: a 30-day vacation from 01/07/2001 for a new
        // collaborator of the logged company.
        MainFrame main = loggedIn();
        SimpleDateFormat dia = new SimpleDateFormat("dd/MM/yyyy");
        long marca = System.nanoTime() % 1000000;
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Ivo " + marca);
        Colaborador colaborador = new Colaborador();
        colaborador.setPessoa(TelaCadastro.salvar(pessoa));
        colaborador.setEmpresa(StaticObjects.getLogedEmpresa());
        colaborador.setAtivo((short) 1);
        colaborador.setDataAdmissao(dia.parse("01/01/2000"));
        PeriodoAqFeriasColab aquisitivo = new PeriodoAqFeriasColab();
        aquisitivo.setColaborador(TelaCadastro.salvar(colaborador));
        aquisitivo.setDataInicial(dia.parse("01/01/2000"));
        aquisitivo.setDataFinal(dia.parse("31/12/2000"));
        FeriasColaborador nova = new FeriasColaborador();
        nova.setPeriodoAqFeriasColab(TelaCadastro.salvar(aquisitivo));
        nova.setDataGozoInicial(dia.parse("01/07/2001"));
        nova.setDataGozoFinal(dia.parse("30/07/2001"));
        FeriasColaborador ferias = TelaCadastro.salvar(nova);

        SuspensaoFeriasFrame tela = (SuspensaoFeriasFrame) UiTestSupport.openScreen(SuspensaoFeriasFrame.class.getName());
        novo();
        // All three fields, reason included, are filled in one step, so this save is expected to
        // succeed on the first attempt.
        preencher(() -> {
            ((SearchEntityFrame) field(tela, "pnlFerias")).setAndShowCurrentObject(ferias);
            ((ContatoDateTextField) field(tela, "txtDataSuspensao")).setCurrentDate(dia.parse("11/07/2001"));
            ((ContatoTextArea) field(tela, "txtMotivo")).setText("Convocado de volta " + marca);
        });
        Long id = salva(tela);
        // Days 01/07 through 10/07 were taken before the suspension on 11/07, which makes 10 days;
        // 30 − 10 = 20 days are stored with the suspension.
        assertEquals(Long.valueOf(20), buscarNoBanco(SuspensaoFerias.class, id).getDiasRestanteFerias());
        excluir(tela, SuspensaoFerias.class, id);
        onEdt(main::closeScreen);
    }
}

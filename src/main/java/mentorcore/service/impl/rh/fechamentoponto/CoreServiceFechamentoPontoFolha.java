/*
 * Posts a time clock closing into the payroll sheets of an already calculated period closing. The
 * periods of that closing's INSS calculation are gathered first. For each item, the collaborator's
 * sheet in those periods is found, and the event type for the sheet comes from
 * LancamentoMovimentoFolha.findTipoCalculoEvento. The reference and value are then posted through
 * LancamentoMovimentoFolha.lancar. The closing record is saved through its DAO only after every
 * item has been posted.
 */
package mentorcore.service.impl.rh.fechamentoponto;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.CalculoInssAberturaPeriodo;
import com.touchcomp.basementor.model.vo.FechamentoPontoFolha;
import com.touchcomp.basementor.model.vo.ItemFechamentoPontoFolha;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.rh.LancamentoMovimentoFolha;

/**
 * Closing of the time clock into the payroll of a closed period.
 */
public class CoreServiceFechamentoPontoFolha extends CoreService {

    /**
     * Saves the closing ("fechamentoPonto") and posts each of its items (collaborator, event,
     * reference, value) into the collaborator's payroll sheet among the periods of its period
     * closing. An item whose collaborator has no sheet there stops the closing.
     */
    public FechamentoPontoFolha salvarFecharPontoFolha(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        FechamentoPontoFolha vo = request.getAttribute("fechamentoPonto");
        // The INSS calculation is required because its periods are the only places where sheets
        // are searched.
        if (vo.getFechamentoPeriodo() == null || vo.getFechamentoPeriodo().getCalculoInss() == null) {
            throw new ExceptionService("Informe um Fechamento de Período com o cálculo do INSS.");
        }
        List<AberturaPeriodo> aberturas = new ArrayList<>();
        for (CalculoInssAberturaPeriodo c : vo.getFechamentoPeriodo().getCalculoInss().getAberturasPeriodo()) {
            aberturas.add(c.getAberturaPeriodo());
        }
        for (ItemFechamentoPontoFolha item : vo.getItensFechamento()) {
            MovimentoFolha mov = LancamentoMovimentoFolha.findMovimento(aberturas, item.getColaborador());
            // The first item without a sheet or without an event type throws. Closing records are
            // saved only after the loop, so none is saved then, while items before it have already
            // been posted.
            if (mov == null) {
                throw new ExceptionService("O colaborador " + item.getColaborador() + " não possui movimento de folha no fechamento informado.");
            }
            TipoCalculoEvento tipo = LancamentoMovimentoFolha.findTipoCalculoEvento(mov, item.getTpCalculoEvento());
            if (tipo == null) {
                throw new ExceptionService("O evento " + item.getTpCalculoEvento() + " não possui tipo de cálculo.");
            }
            LancamentoMovimentoFolha.lancar(mov, tipo, toDouble(item.getReferencia()), item.getValor());
        }
        // The registration date is set only on the first save.
        if (vo.getDataCadastro() == null) {
            vo.setDataCadastro(new Date());
        }
        return (FechamentoPontoFolha) CoreDAOFactory.getInstance().getDAOFechamentoPontoFolha().saveOrUpdate(vo);
    }

    /**
     * Turns the text reference into a number and accepts a comma as the decimal mark. " 1,5 "
     * gives 1.5, a blank or null gives null, and other text throws NumberFormatException.
     */
    private static Double toDouble(String referencia) {
        if (referencia == null || referencia.trim().isEmpty()) {
            return null;
        }
        return Double.valueOf(referencia.trim().replace(",", "."));
    }
}

package mentor.auxmain.springcomponents;

import com.touchcomp.basementor.model.interfaces.InterfaceStaticObjects;

import mentor.service.StaticObjects;

import org.springframework.stereotype.Component;

/**
 * The logged session's data for the services: loading its cache reads the option records of
 * the logged company once, so the screens find them at hand.
 */
@Component
public class StaticObjectsData implements InterfaceStaticObjects {

    @Override
    public void loadBasicCache() {
        StaticObjects.getOpcaoFinanceira(true);
        StaticObjects.getOpcoesContabeis();
        StaticObjects.getOpcoesGerenciais();
        StaticObjects.getOpcoesPCP();
        StaticObjects.getEmpresaContabil();
        StaticObjects.getOpcoesNFCe();
    }
}

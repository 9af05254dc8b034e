/*
 * A Spring component that serves the current Empresa and Usuario through
 * InterfaceCurrentInfoProvider by forwarding each call to static getters on StaticObjects, so it
 * keeps no state of its own.
 */
package mentor.auxmain.springcomponents;

import com.touchcomp.basementor.model.interfaces.InterfaceCurrentInfoProvider;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Usuario;

import mentor.service.StaticObjects;

import org.springframework.stereotype.Component;

@Component
public class CurrentInfoProvider implements InterfaceCurrentInfoProvider {

    public Empresa getCurrentEmpresa() {
        return StaticObjects.getLogedEmpresa();
    }

    public Usuario getCurrentUsuario() {
        return StaticObjects.getUsuario();
    }

}

/*
 * Maps ITEM_SETOR_TIPO_EVENTO_ESOC as a JPA entity whose only data besides its key is a lazy link
 * to a SetorUsuario. The key comes from its own sequence, one value per insert. Equality, hashing
 * and toString all rest on that key.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "ITEM_SETOR_TIPO_EVENTO_ESOC")
public class ItemSetorTipoEventoEsoc implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_SETOR_TIPO_EVENTO_ESOC")
    @SequenceGenerator(name = "GEN_ITEM_SETOR_TIPO_EVENTO_ESOC", sequenceName = "GEN_ITEM_SETOR_TIPO_EVENTO_ESOC", allocationSize = 1)
    @Column(name = "ID_ITEM_SETOR_TIPO_EVENTO_ESOC")
    private Long identificador;

    /**
     * Foreign key ID_SETOR_USUARIO. The SetorUsuario is loaded only when first used, so reading it
     * after the persistence context closes may fail.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SETOR_USUARIO")
    private SetorUsuario setorUsuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public SetorUsuario getSetorUsuario() {
        return setorUsuario;
    }

    public void setSetorUsuario(SetorUsuario setorUsuario) {
        this.setorUsuario = setorUsuario;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Without a key, two instances linking the same SetorUsuario still compare unequal.
        if (!(obj instanceof ItemSetorTipoEventoEsoc) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemSetorTipoEventoEsoc) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hashes to 0 until the key is set, then to the key's hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

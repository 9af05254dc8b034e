/*
 * JPA entity stored in table ITE_INF_ADI_ITE_CON_NF_TERC. It holds a key text, a value text and a
 * required-value text, and links to one ItemModeloFichaTecnica and one InfAdicionalItemConfNFTerc.
 * It has no logic of its own: callers fill it through setters, and a JPA provider persists it and
 * generates the identifier on insert. Equality, hashing and toString all rest on the identifier
 * alone.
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
@Table(name = "ITE_INF_ADI_ITE_CON_NF_TERC")
public class ItemInfAdicionalItemConfNFTerc implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITE_INF_ADI_ITE_CON_NF_TERC")
    @SequenceGenerator(name = "GEN_ITE_INF_ADI_ITE_CON_NF_TERC", sequenceName = "GEN_ITE_INF_ADI_ITE_CON_NF_TERC", allocationSize = 1)
    @Column(name = "ID_ITE_INF_ADI_ITE_CON_NF_TERC")
    private Long identificador;

    /**
     * Lazy link through ID_ITENS_MODELO_FICHA_TECNICA: the referenced row is fetched only when
     * first accessed, which may fail once the persistence context is closed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITENS_MODELO_FICHA_TECNICA")
    private ItemModeloFichaTecnica itensModeloFichaTecnica;

    @Column(length = 100)
    private String valor;

    /**
     * No column name is given, so the column takes its name from the field under the provider's
     * naming rules, with room for 250 characters.
     */
    @Column(length = 250)
    private String chave;

    /**
     * Points to an InfAdicionalItemConfNFTerc row through column ID_INF_ADICIONAL_ITEM_CONF_N_FE,
     * and is loaded lazily like the other link.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INF_ADICIONAL_ITEM_CONF_N_FE")
    private InfAdicionalItemConfNFTerc infAdicionalItemConfNFe;

    /**
     * Held as text of up to 100 characters, unlike the Short used for the field of the same name
     * in ItemInfAdicionalProdInf.
     */
    @Column(length = 100)
    private String valorObrigatorio;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ItemModeloFichaTecnica getItensModeloFichaTecnica() {
        return itensModeloFichaTecnica;
    }

    public void setItensModeloFichaTecnica(ItemModeloFichaTecnica itensModeloFichaTecnica) {
        this.itensModeloFichaTecnica = itensModeloFichaTecnica;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    public String getChave() {
        return chave;
    }

    public void setChave(String chave) {
        this.chave = chave;
    }

    public InfAdicionalItemConfNFTerc getInfAdicionalItemConfNFe() {
        return infAdicionalItemConfNFe;
    }

    public void setInfAdicionalItemConfNFe(InfAdicionalItemConfNFTerc infAdicionalItemConfNFe) {
        this.infAdicionalItemConfNFe = infAdicionalItemConfNFe;
    }

    public String getValorObrigatorio() {
        return valorObrigatorio;
    }

    public void setValorObrigatorio(String valorObrigatorio) {
        this.valorObrigatorio = valorObrigatorio;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An object of another type never equals this one, and neither does anything but itself
        // while this object has no identifier. So two unsaved instances compare unequal even when
        // their contents are identical.
        if (!(obj instanceof ItemInfAdicionalItemConfNFTerc) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemInfAdicionalItemConfNFTerc) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode yields 0 while identificador is null, so the hash changes once the
        // entity is persisted. An instance put in a HashSet before saving may then not be found
        // there afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

/*
 * Maps table PROSP_PESSOAS_MOD_FICHA_TEC, a header pairing one ModeloFichaTecnica with the
 * ProspPessoasModFichaTecItem values filled in for it. Items are saved, merged and deleted
 * together with the header, and an item taken out of the list is deleted as an orphan. Because the
 * item's prospPessoasModFichaTec field owns the relationship, linking an item requires setting
 * that field, not just adding it to the list. Only the generated id takes part in equality and
 * hashing.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "PROSP_PESSOAS_MOD_FICHA_TEC")
public class ProspPessoasModFichaTec implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PROSP_PESSOAS_MOD_FICHA_TEC")
    @SequenceGenerator(name = "GEN_PROSP_PESSOAS_MOD_FICHA_TEC", sequenceName = "GEN_PROSP_PESSOAS_MOD_FICHA_TEC", allocationSize = 1)
    @Column(name = "ID_PROSP_PESSOAS_MOD_FICHA_TEC")
    private Long identificador;

    /**
     * Starts as an empty ArrayList so callers can add items without a null check; cascade ALL and
     * orphanRemoval tie each item's lifecycle to this header.
     */
    @OneToMany(mappedBy = "prospPessoasModFichaTec", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ProspPessoasModFichaTecItem> itensModFichaTecnica = new ArrayList<>();

    /**
     * Fetched lazily, on first access rather than with the header.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODELO_FICHA_TECNICA")
    private ModeloFichaTecnica modeloFichaTecnica;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ProspPessoasModFichaTecItem> getItensModFichaTecnica() {
        return itensModFichaTecnica;
    }

    public void setItensModFichaTecnica(List<ProspPessoasModFichaTecItem> itensModFichaTecnica) {
        this.itensModFichaTecnica = itensModFichaTecnica;
    }

    public ModeloFichaTecnica getModeloFichaTecnica() {
        return modeloFichaTecnica;
    }

    public void setModeloFichaTecnica(ModeloFichaTecnica modeloFichaTecnica) {
        this.modeloFichaTecnica = modeloFichaTecnica;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProspPessoasModFichaTec) || identificador == null) {
            return false;
        }
        return identificador.equals(((ProspPessoasModFichaTec) obj).getIdentificador());
    }

    /**
     * Objects.hashCode gives 0 while the id is null, so the value changes once the sequence
     * assigns an id.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

/*
 * Maps one key/value entry of a FichaTecnicaLoteFabricacao: a chave of up to 250 characters, a
 * valorObrigatorio of up to 100, and a lazy link to the ficha through ID_FICHA_TECNICA. Identity
 * follows the sequence-generated identificador, which equals, hashCode and toString all use.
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
@Table(name = "VALORES_FICHA_LOTE_FAB")
public class ValoresFichaLoteFab implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 means one sequence call per insert; the id is null before that.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_VALORES_FICHA_LOTE_FAB")
    @SequenceGenerator(name = "GEN_VALORES_FICHA_LOTE_FAB", sequenceName = "GEN_VALORES_FICHA_LOTE_FAB", allocationSize = 1)
    @Column(name = "ID_VALORES_FICHA_LOTE_FAB")
    private Long identificador;

    /**
     * The declared length is a column definition only. The setter does not trim or reject longer
     * text, so an overlong value surfaces only when the database receives it.
     */
    @Column(length = 250)
    private String chave;

    /**
     * Lazy, so the ficha is loaded on first access; many entries may share one ficha.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FICHA_TECNICA")
    private FichaTecnicaLoteFabricacao fichaTecnica;

    @Column(length = 100)
    private String valorObrigatorio;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getChave() {
        return chave;
    }

    public void setChave(String chave) {
        this.chave = chave;
    }

    public FichaTecnicaLoteFabricacao getFichaTecnica() {
        return fichaTecnica;
    }

    public void setFichaTecnica(FichaTecnicaLoteFabricacao fichaTecnica) {
        this.fichaTecnica = fichaTecnica;
    }

    public String getValorObrigatorio() {
        return valorObrigatorio;
    }

    public void setValorObrigatorio(String valorObrigatorio) {
        this.valorObrigatorio = valorObrigatorio;
    }

    /**
     * Equal only to itself or to an entry with the same non-null identificador. chave and
     * valorObrigatorio play no part, so two entries with the same key but different ids are
     * unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ValoresFichaLoteFab) || identificador == null) {
            return false;
        }
        return identificador.equals(((ValoresFichaLoteFab) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

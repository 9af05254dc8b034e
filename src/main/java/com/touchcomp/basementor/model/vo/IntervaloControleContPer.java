/*
 * Holds one described date period of an IntervaloControleCont, with the group link stored on this
 * row. It is the owning side of the relation that the group's intervalos list mirrors, and
 * equality uses only the generated key.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "INTERVALO_CONTROLE_CONT_PER")
public class IntervaloControleContPer implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_INTERVALO_CONTROLE_CONT_PER")
    @SequenceGenerator(name = "GEN_INTERVALO_CONTROLE_CONT_PER", sequenceName = "GEN_INTERVALO_CONTROLE_CONT_PER", allocationSize = 1)
    @Column(name = "ID_INTERVALO_CONTROLE_CONT_PER")
    private Long identificador;

    /**
     * Both bounds are saved as dates only, with the time of day dropped. They are stored exactly
     * as set, and this class does not check their order.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    @Column(length = 250)
    private String descricao;

    /**
     * This field is the owning side of the link and decides the stored ID_INTERVALO_CONTROLE_CONT.
     * It must name the group whose list holds this period, or the row is read back under a
     * different parent.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INTERVALO_CONTROLE_CONT")
    private IntervaloControleCont intervaloControleCont;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public IntervaloControleCont getIntervaloControleCont() {
        return intervaloControleCont;
    }

    public void setIntervaloControleCont(IntervaloControleCont intervaloControleCont) {
        this.intervaloControleCont = intervaloControleCont;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved period, which has a null key, equals only itself.
        if (!(obj instanceof IntervaloControleContPer) || identificador == null) {
            return false;
        }
        return identificador.equals(((IntervaloControleContPer) obj).getIdentificador());
    }

    /**
     * Returns 0 until the key is generated, and the value then changes.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return descricao;
    }
}

/*
 * Stores a row of EMBALAGEM_EXPEDICAO. It points lazily to an Embalagem and a Usuario, numbers the
 * package, and holds gross and net weights, total and used volume, a conference date, a long
 * justification and a short text reference. Equality, hashing and toString all use the sequence
 * identifier. None of the weights or volumes is computed or cross-checked here, so they stay as
 * the caller sets them.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "EMBALAGEM_EXPEDICAO")
public class EmbalagemExpedicao implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_EMBALAGEM_EXPEDICAO")
    @SequenceGenerator(name = "GEN_EMBALAGEM_EXPEDICAO", sequenceName = "GEN_EMBALAGEM_EXPEDICAO", allocationSize = 1)
    @Column(name = "ID_EMBALAGEM_EXPEDICAO")
    private Long identificador;

    /**
     * This lazy reference points to the EMBALAGEM row. That row's peso and volume are not copied
     * into the fields below by this class.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMBALAGEM")
    private Embalagem embalagem;

    /**
     * The type here is Short, while EmbalagemProducao keeps a field of this name as Double and
     * EmbalagemProducaoOS as String, so copying values between them needs conversion. opcaoCaixa
     * likewise is a Short here but a String in EmbalagemProducao.
     */
    private Short lacraEmbalagem;

    private Integer nrEmbalagem;

    private Short opcaoCaixa;

    /**
     * pesoBruto and pesoLiquido are stored independently, and nothing here keeps the net weight at
     * or below the gross weight.
     */
    private Double pesoBruto;

    private Double pesoLiquido;

    /**
     * volume and volumeUtilizado are stored as given, with no check that the used part stays
     * within the total.
     */
    private Double volume;

    private Double volumeUtilizado;

    /**
     * DATE keeps only the day, so the time of day on the Date passed in is lost once the row is
     * written and read back.
     */
    @Temporal(TemporalType.DATE)
    private Date dataConferencia;

    @Lob
    private String justificativa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO")
    private Usuario usuario;

    /**
     * This is a text value of up to 100 characters, not a foreign key, so the mapping ties it to
     * no row. EmbalagemProducaoOS reaches this entity through a real join column instead.
     */
    @Column(length = 100)
    private String embalagemProdOS;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Embalagem getEmbalagem() {
        return embalagem;
    }

    public void setEmbalagem(Embalagem embalagem) {
        this.embalagem = embalagem;
    }

    public Short getLacraEmbalagem() {
        return lacraEmbalagem;
    }

    public void setLacraEmbalagem(Short lacraEmbalagem) {
        this.lacraEmbalagem = lacraEmbalagem;
    }

    public Integer getNrEmbalagem() {
        return nrEmbalagem;
    }

    public void setNrEmbalagem(Integer nrEmbalagem) {
        this.nrEmbalagem = nrEmbalagem;
    }

    public Short getOpcaoCaixa() {
        return opcaoCaixa;
    }

    public void setOpcaoCaixa(Short opcaoCaixa) {
        this.opcaoCaixa = opcaoCaixa;
    }

    public Double getPesoBruto() {
        return pesoBruto;
    }

    public void setPesoBruto(Double pesoBruto) {
        this.pesoBruto = pesoBruto;
    }

    public Double getPesoLiquido() {
        return pesoLiquido;
    }

    public void setPesoLiquido(Double pesoLiquido) {
        this.pesoLiquido = pesoLiquido;
    }

    public Double getVolume() {
        return volume;
    }

    public void setVolume(Double volume) {
        this.volume = volume;
    }

    public Double getVolumeUtilizado() {
        return volumeUtilizado;
    }

    public void setVolumeUtilizado(Double volumeUtilizado) {
        this.volumeUtilizado = volumeUtilizado;
    }

    public Date getDataConferencia() {
        return dataConferencia;
    }

    public void setDataConferencia(Date dataConferencia) {
        this.dataConferencia = dataConferencia;
    }

    public String getJustificativa() {
        return justificativa;
    }

    public void setJustificativa(String justificativa) {
        this.justificativa = justificativa;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public String getEmbalagemProdOS() {
        return embalagemProdOS;
    }

    public void setEmbalagemProdOS(String embalagemProdOS) {
        this.embalagemProdOS = embalagemProdOS;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null identifier makes every other object unequal. Otherwise matching identifiers
        // decide equality, whatever the weights or dates.
        if (!(obj instanceof EmbalagemExpedicao) || identificador == null) {
            return false;
        }
        return identificador.equals(((EmbalagemExpedicao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // The text form is the identifier, or "null" before saving.
        return String.valueOf(identificador);
    }
}

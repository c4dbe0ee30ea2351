package shop;

public class FreeTrial {
}
